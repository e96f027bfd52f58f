/*
 * Callback that receives the parsed configuration or the failure from ServicoConfig.
 */
package br.jus.tse.resultados.servico;

import br.jus.tse.resultados.servico.dto.ConfigRestDTO;

public interface  ServicoConfigContract {

    public void onSuccess(ConfigRestDTO configRestDTO);

    public void onError(Exception exception);

}
