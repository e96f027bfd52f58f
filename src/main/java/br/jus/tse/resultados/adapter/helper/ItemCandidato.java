package br.jus.tse.resultados.adapter.helper;

public class ItemCandidato {
	
	private String nomeCandidato;
	private String coligacaoPartido;
	private String nomeViceCandidato;
	private boolean eleito;
	private Long votosTotalizados;
	private Long votosApurados;
	private boolean votacaoNominal;
	private boolean favorito;
	private Long sequencial;
	private Long numeroCandidato;
	private String situacao;
	
	public ItemCandidato() {}
	
	/**
	 * Search text built from name, coalition and number. For example, "A", "B" and 13 give "A B
	 * 13". A null field appears as "null".
	 */
	public String getQuery() {
		return nomeCandidato+" "+coligacaoPartido+" "+numeroCandidato;
	}
	
	/**
	 * @return the sequencial
	 */
	public Long getSequencial() {
		return sequencial;
	}
	/**
	 * @param sequencial the sequencial to set
	 */
	public void setSequencial(Long sequencial) {
		this.sequencial = sequencial;
	}
	/**
	 * @return the numeroCandidato
	 */
	public Long getNumeroCandidato() {
		return numeroCandidato;
	}
	/**
	 * @param numeroCandidato the numeroCandidato to set
	 */
	public void setNumeroCandidato(Long numeroCandidato) {
		this.numeroCandidato = numeroCandidato;
	}
	/**
	 * @return the nomeCandidato
	 */
	public String getNomeCandidato() {
		return nomeCandidato;
	}
	/**
	 * @param nomeCandidato the nomeCandidato to set
	 */
	public void setNomeCandidato(String nomeCandidato) {
		this.nomeCandidato = nomeCandidato;
	}
	/**
	 * @return the coligacaoPartido
	 */
	public String getColigacaoPartido() {
		return coligacaoPartido;
	}
	/**
	 * @param coligacaoPartido the coligacaoPartido to set
	 */
	public void setColigacaoPartido(String coligacaoPartido) {
		this.coligacaoPartido = coligacaoPartido;
	}
	/**
	 * @return the nomeViceCandidato
	 */
	public String getNomeViceCandidato() {
		return nomeViceCandidato;
	}
	/**
	 * @param nomeViceCandidato the nomeViceCandidato to set
	 */
	public void setNomeViceCandidato(String nomeViceCandidato) {
		this.nomeViceCandidato = nomeViceCandidato;
	}
	/**
	 * @return the eleito
	 */
	public boolean isEleito() {
		return eleito;
	}
	/**
	 * @param eleito the eleito to set
	 */
	public void setEleito(boolean eleito) {
		this.eleito = eleito;
	}
	/**
	 * @return the votosTotalizados
	 */
	public Long getVotosTotalizados() {
		return votosTotalizados;
	}
	/**
	 * @param votosTotalizados the votosTotalizados to set
	 */
	public void setVotosTotalizados(Long votosTotalizados) {
		this.votosTotalizados = votosTotalizados;
	}
	/**
	 * @return the votosApurados
	 */
	public Long getVotosApurados() {
		return votosApurados;
	}
	/**
	 * @param votosApurados the votosApurados to set
	 */
	public void setVotosApurados(Long votosApurados) {
		this.votosApurados = votosApurados;
	}
	/**
	 * @return the votacaoNominal
	 */
	public boolean isVotacaoNominal() {
		return votacaoNominal;
	}
	/**
	 * @param votacaoNominal the votacaoNominal to set
	 */
	public void setVotacaoNominal(boolean votacaoNominal) {
		this.votacaoNominal = votacaoNominal;
	}
	/**
	 * @return the favorito
	 */
	public boolean isFavorito() {
		return favorito;
	}
	/**
	 * @param favorito the favorito to set
	 */
	public void setFavorito(boolean favorito) {
		this.favorito = favorito;
	}
	/**
	 * @return the situacao
	 */
	public String getSituacao() {
		return situacao;
	}
	
	/**
	 * @param situacao the situacao to set
	 */
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	/**
	 * Identity rests on sequencial alone. Another ItemCandidato is compared only when both
	 * sequencial values are non-null, so two items without one are never equal unless they are the
	 * same instance.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if(this == obj) {
			result = true;
		} else if(obj instanceof ItemCandidato) {
			ItemCandidato other = (ItemCandidato) obj;
			if(this.getSequencial() != null && other.getSequencial() != null) {
				result = this.getSequencial().equals(other.getSequencial());}
		}
		return result;
	}
	
	/**
	 * Uses only sequencial, matching equals; an item without one hashes as 0.
	 */
	@Override
	public int hashCode() {
		int hash = this.getSequencial() != null ? this.getSequencial().hashCode() : 0;
		return 31 * hash;
	}
}
