/*
 * Process-wide holder of the election codes the app may display, read from two string resources
 * when the instance is first created.
 */
package br.jus.tse.resultados.bo;

import android.content.Context;

import br.jus.tse.resultados.R;

import java.util.ArrayList;
import java.util.List;

public class EleicoesBO {

    private static EleicoesBO instance = null;
    private Context context;
    private List<String> listaEleicaoParaVisualizar;

    /**
     * Created on the first call; later calls return that same instance and ignore their context
     * argument.
     */
    public static EleicoesBO getInstance(Context context){
        if(instance == null){
            instance = new EleicoesBO(context);
        }
        return instance;
    }

    
    private EleicoesBO(Context context) {
        this.context = context;
        listaEleicaoParaVisualizar = new ArrayList<>();
        listaEleicaoParaVisualizar.add(context.getString(R.string.codigo_eleicao_1turno));
        listaEleicaoParaVisualizar.add(context.getString(R.string.codigo_eleicao_2turno));
    }

    /**
     * Exact, case-sensitive match against the two codes; null gives false.
     */
    public boolean isEleicaoPermitidoParaVisualizar(String codigo){
        return listaEleicaoParaVisualizar.contains(codigo);
    }
}
