package br.jus.tse.resultados.adapter.helper;

/**
 * A UF offered on the scope screen: sigla and the name shown.
 */
public class ItemAbrangencia {

	private String sigla;
	private String descricao;

	public ItemAbrangencia(String sigla, String descricao) {
		this.sigla = sigla;
		this.descricao = descricao;
	}

	public String getSigla() {
		return sigla;
	}

	public String getDescricao() {
		return descricao;
	}
}
