/*
 * Callback that receives one municipal result or the failure from ServicoResultado.
 */
package br.jus.tse.resultados.servico;

import br.jus.tse.resultados.servico.dto.ResultadoRestDTO;

public interface  ServicoResultadoContract {

    public void onSuccess(ResultadoRestDTO resultadoRestDTO);

    public void onError(Exception exception);

}
