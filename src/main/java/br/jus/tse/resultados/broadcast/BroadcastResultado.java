/*
 * Receiver that refreshes every cached result page when triggered. For each PageResultado in
 * ResultadoCache it requests the result for the page's UF sigla, municipality number and cargo
 * code. It stores the answer on that page and sends RESULTADO_FRAGMENT_BROADCAST with the page's
 * index as "posicao". Requests run independently, so answers may arrive in any order.
 */
package br.jus.tse.resultados.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.aplication.ResultadoCache;
import br.jus.tse.resultados.fragment.helper.PageResultado;
import br.jus.tse.resultados.servico.ServicoResultado;
import br.jus.tse.resultados.servico.ServicoResultadoContract;
import br.jus.tse.resultados.servico.dto.ResultadoRestDTO;
import br.jus.tse.resultados.util.LogUtil;

import java.util.Date;

public class BroadcastResultado extends BroadcastReceiver {

    public static final String BroadcastResultado = "BroadcastResultado";

    private ServicoResultado servicoResultado;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        this.servicoResultado = new ServicoResultado(context);

        atualizarResultados();
    }

    private void atualizarResultados() {
        try{
            // Each page travels with its request, and its index with it for the broadcast. The
            // list size is re-read on every iteration.
            for(int i = 0; i < ResultadoCache.getInstance().getListaPageResultado().size(); i++){
                // Exceptions from a single page, such as a missing UF, are caught inside
                // recuperarResultado, so later pages are still requested.
                recuperarResultado(i, ResultadoCache.getInstance().getListaPageResultado().get(i));
            }
        }catch (Exception e){
            LogUtil.e(this, "BroadcastResultado.atualizarResultados.error: "+e);
        }
    }

    private void recuperarResultado(final int posicao, final PageResultado page) {
        try {
            servicoResultado.recuperarResultado(page.getUf().getSigla(), page.getMunicipio().getNumero(), page.getCargo().getCodigo(), new ServicoResultadoContract() {
                @Override
                public void onSuccess(ResultadoRestDTO resultadoRestDTO) {
                    // Only a non-null answer stamps the last-request date; a null answer still
                    // replaces the page's result and is still broadcast.
                    if (resultadoRestDTO != null) {
                        PreferencesApp.getInstance(context).setDataUltimaRequisicao(new Date());
                    }
                    // Written to the page of the request, even if the cache was reloaded since.
                    page.setResultadoRestDTO(resultadoRestDTO);
                    Intent intent = new Intent("RESULTADO_FRAGMENT_BROADCAST");
                    intent.putExtra("posicao", posicao);
                    context.sendBroadcast(intent);
                }

                @Override
                public void onError(Exception error) {
                    // On error the page keeps its previous result and no broadcast is sent.
                    LogUtil.e(this, "BroadcastResultado.recuperarResultado.onError.error: " + error);
                }
            });
        } catch (Exception e) {
            LogUtil.e(this, "BroadcastResultado.recuperarResultado.error: "+e);
        }
    }
}
