/*
 * Callback that receives a state's municipality list or the failure from ServicoMunicipio.
 */
package br.jus.tse.resultados.servico;

import br.jus.tse.resultados.servico.dto.MunicipioRestDTO;

import java.util.List;

public interface ServicoMunicipioContract {

    public void onSuccess(List<MunicipioRestDTO> listMunicipioDTO);

    public void onError(Exception exception);

}
