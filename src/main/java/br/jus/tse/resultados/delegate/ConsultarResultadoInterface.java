/*
 * Callback contract for refreshing views from a PageResultado and searching candidates by text.
 */
package br.jus.tse.resultados.delegate;

import br.jus.tse.resultados.fragment.helper.PageResultado;

public interface ConsultarResultadoInterface {

    void atualizarViews(PageResultado pageResultado);

    void pesquisarCandidatos(String pesquisa);
}
