package br.jus.tse.resultados.adapter.helper;

public class ItemResultadoSelecionadoUF extends ItemResultadoSelecionado {
	/**
	 * Sets only the code and name. The adapter uses the code to pick the flag image.
	 */
	public ItemResultadoSelecionadoUF(final String codigo, final String nome) {
		super();
		this.setCodigo(codigo);
		this.setNome(nome);
	}
}
