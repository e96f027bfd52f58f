/*
 * A cargo row for the selected-results list. It adds a UF and a municipal flag to the base item,
 * and the adapter hides the row's image when municipal is true.
 */
package br.jus.tse.resultados.adapter.helper;

public class ItemResultadoSelecionadoCargo extends ItemResultadoSelecionado {
	private String uf;
	private boolean municipal;
	
	/**
	 * Fills every field through setters, including the id from the base class.
	 */
	public ItemResultadoSelecionadoCargo(final long id, final String codigo, final String nome, final String uf, final boolean municipal) {
		super();
		this.setMunicipal(municipal);
		this.setCodigo(codigo);
		this.setNome(nome);
		this.setUf(uf);
		this.setId(id);
	}

	public boolean isMunicipal() {
		return municipal;
	}

	public void setMunicipal(final boolean municipal) {
		this.municipal = municipal;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(final String uf) {
		this.uf = uf;
	}
}
