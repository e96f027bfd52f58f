/*
 * Callbacks for ServicoEleicao. OnEleicaoListener gets one election, which is null when no code
 * matched. OnListaEleicaoListener gets the whole list. Both receive the requested uf.
 */
package br.jus.tse.resultados.servico;

import br.jus.tse.resultados.servico.dto.EleicaoRestDTO;

import java.util.List;

public interface ServicoEleicaoContract {

    public interface OnEleicaoListener {

        public void onSuccess(String uf, EleicaoRestDTO eleicao);

        public void onError(Exception exception);

    }

    public interface OnListaEleicaoListener {

        public void onSuccess(String uf, List<EleicaoRestDTO> listEleicao);

        public void onError(Exception exception);

    }

}
