/*
 * A município row carrying a capital flag and an int posicao besides the base id, code and name.
 * The adapter renders every item that is neither UF nor cargo as this class.
 */
package br.jus.tse.resultados.adapter.helper;

public class ItemResultadoSelecionadoMunicipio extends ItemResultadoSelecionado {
	private boolean capital;
	private int posicao;
	
	public ItemResultadoSelecionadoMunicipio(final long id, final String codigo, final String nome, final boolean capital, final int posicao) {
		super();
		this.setPosicao(posicao);
		this.setCapital(capital);
		this.setCodigo(codigo);
		this.setNome(nome);
		this.setId(id);
	}

	public boolean isCapital() {
		return capital;
	}
	
	public void setCapital(final boolean capital) {
		this.capital = capital;
	}

	public int getPosicao() {
		return posicao;
	}

	public void setPosicao(final int posicao) {
		this.posicao = posicao;
	}
}
