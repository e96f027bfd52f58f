package br.jus.tse.resultados.adapter.helper;

/**
 * Base of the UF, cargo and município rows of the saved-scope list.
 */
public abstract class ItemResultadoSelecionado {
	private long id;
	private String codigo;
	private String nome;
	private boolean selecionado;
	private boolean habilitarEdicao;

	public long getId() {
		return id;
	}

	public void setId(final long id) {
		this.id = id;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(final String codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	public void setSelecionado(final boolean selecionado) {
		this.selecionado = selecionado;
	}

	public boolean isHabilitarEdicao() {
		return habilitarEdicao;
	}

	public void setHabilitarEdicao(final boolean habilitarEdicao) {
		this.habilitarEdicao = habilitarEdicao;
	}
}
