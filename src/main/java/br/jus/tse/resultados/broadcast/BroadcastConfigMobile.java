/*
 * Receiver that, on each broadcast, fetches the remote configuration through ServicoConfig and
 * acts on the answer asynchronously. A configuration carrying the panic flag opens the panic
 * screen, and any other is loaded into the Config singleton. When the fetch fails, the panic
 * screen is shown only if ConexaoUtil.verificarConexao returns true; otherwise the failure is just
 * logged.
 */
package br.jus.tse.resultados.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.bo.PanicoBO;
import br.jus.tse.resultados.servico.ServicoConfig;
import br.jus.tse.resultados.servico.ServicoConfigContract;
import br.jus.tse.resultados.servico.dto.ConfigRestDTO;
import br.jus.tse.resultados.util.ConexaoUtil;
import br.jus.tse.resultados.util.LogUtil;

public class BroadcastConfigMobile extends BroadcastReceiver {

    public static final String BroadcastConfigMobile = "BroadcastConfigMobile";

    private ServicoConfig servicoConfig;
    /**
     * Kept from onReceive so the callbacks, which may run after it returns, can still reach a
     * context.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both fields are replaced on every broadcast before the request starts, because the
        // callbacks read them.
        this.context = context;
        this.servicoConfig = new ServicoConfig(context);

        recuperarConfigMobile();
    }

    private void recuperarConfigMobile(){
        try {
            servicoConfig.recuperarConfig(new ServicoConfigContract() {

                @Override
                public void onSuccess(ConfigRestDTO configRestDTO) {
                    LogUtil.i(this, "BroadcastConfigMobile.recuperarConfig.success: "+configRestDTO.getPanicoAndroid());
                    if(PanicoBO.isPanico(configRestDTO)){
                        PanicoBO.showPanico(context);
                    }else{
                        Config.getInstance(context).carregarConfigMobile(configRestDTO);
                    }
                }

                @Override
                public void onError(Exception error) {
                    LogUtil.e(this, "BroadcastConfigMobile.recuperarConfig.error: " + error);
                    verificarInternet();
                }
            });
        } catch (Exception e) {
            LogUtil.e(this, "BroadcastConfigMobile.error: "+e);
        }
    }

    /**
     * Reached only from onError: while a connection is reported, a failed configuration fetch is
     * treated the same as a panic flag.
     */
    private void verificarInternet(){
        try{
            if(ConexaoUtil.verificarConexao(context)){
                PanicoBO.showPanico(context);
            }
        }catch (Exception e){
            LogUtil.e(this, "verificarInternet.error: "+e);
        }
    }

}
