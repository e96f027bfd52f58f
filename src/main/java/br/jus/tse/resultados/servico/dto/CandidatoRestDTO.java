package br.jus.tse.resultados.servico.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Representacao de um candidato.
 */
public class CandidatoRestDTO implements Serializable {

	/**
	 * The JSON keys are short names. "seq", "n", "e" and "v" also appear in RespostaRestDTO, while
	 * in ResultadoRestDTO "e" and "v" map to different fields. Each key is read only within its
	 * own object. There is no equals or hashCode, so candidates compare by identity, not by
	 * sequencial.
	 */
	@SerializedName("seq") private String sequencial;

	@SerializedName("n") private String numeroCandidato;

	@SerializedName("nm") private String nomeCandidato; 

	@SerializedName("cc") private String coligacaoPartido;

	@SerializedName("nv") private String nomeViceCandidato; 

	/**
	 * eleito is kept as text, not a boolean. Its possible values are not interpreted or checked
	 * here.
	 */
	@SerializedName("e") private String eleito;

	/**
	 * Vote counts stay text exactly as received. Callers must parse them, and a missing key leaves
	 * null rather than zero.
	 */
	@SerializedName("v") private String votosTotalizados;    

	@SerializedName("vap") private String votosApurados;

	/**
	 * votacaoNominal is independent of the two vote counts above. Nothing here relates it to them.
	 */
	@SerializedName("svnom") private String votacaoNominal;

	@SerializedName("dsit") private String situacao;

	/**
	 * Construtor padrao.
	 */
	public CandidatoRestDTO() {
		super();
	}

	/**
	 * Obtem o numero de sequencia do candidato.
	 * @return the sequencial.
	 */
	public String getSequencial() {
		return sequencial;
	}

	/**
	 * Define o numero da sequencia do candidato.
	 * @param sequencial the sequencial to set.
	 */
	public void setSequencial(final String sequencial) {
		this.sequencial = sequencial;
	}

	/**
	 * Obtem o numero do candidato.
	 * @return the numeroCandidato.
	 */
	public String getNumeroCandidato() {
		return numeroCandidato;
	}

	/**
	 * Define o numero do candidato.
	 * @param numeroCandidato the numeroCandidato to set.
	 */
	public void setNumeroCandidato(final String numeroCandidato) {
		this.numeroCandidato = numeroCandidato;
	}

	/**
	 * Obtem o nome do candidato.
	 * @return the nomeCandidato.
	 */
	public String getNomeCandidato() {
		return nomeCandidato;
	}

	/**
	 * Define o nome do candidato.
	 * @param nomeCandidato the nomeCandidato to set.
	 */
	public void setNomeCandidato(final String nomeCandidato) {
		this.nomeCandidato = nomeCandidato;
	}

	/**
	 * Obtem o coligacao ou partido do candidato.
	 * @return the coligacaoPartido.
	 */
	public String getColigacaoPartido() {
		return coligacaoPartido;
	}

	/**
	 * Define a coligacao ou partido do candidato.
	 * @param coligacaoPartido the coligacaoPartido to set.
	 */
	public void setColigacaoPartido(final String coligacaoPartido) {
		this.coligacaoPartido = coligacaoPartido;
	}

	/**
	 * Obtem o nome do vice do candidato.
	 * @return the nomeViceCandidato.
	 */
	public String getNomeViceCandidato() {
		return nomeViceCandidato;
	}

	/**
	 * Define o nome do vice do candidato.
	 * @param nomeViceCandidato the nomeViceCandidato to set.
	 */
	public void setNomeViceCandidato(final String nomeViceCandidato) {
		this.nomeViceCandidato = nomeViceCandidato;
	}
	
	/**
	 * Obtem a descricao do status sobre o candidato ser ou nao eleito.
	 * @return the eleito.
	 */
	public String getEleito() {
		return eleito;
	}

	/**
	 * Define o status do candidato sobre o mesmo ter sido eleito ou nao.
	 * @param eleito the eleito to set.
	 */
	public void setEleito(final String eleito) {
		this.eleito = eleito;
	}

	/**
	 * Obtem o total de votos que o candidato recebeu.
	 * @return the votosTotalizados.
	 */
	public String getVotosTotalizados() {
		return votosTotalizados;
	}

	/**
	 * Atribui o total de votos que o candidato recebeu.
	 * @param votosTotalizados the votosTotalizados to set.
	 */
	public void setVotosTotalizados(final String votosTotalizados) {
		this.votosTotalizados = votosTotalizados;
	}

	/**
	 * @return the votosApurados.
	 */
	public String getVotosApurados() {
		return votosApurados;
	}

	/**
	 * @param votosApurados the votosApurados to set.
	 */
	public void setVotosApurados(final String votosApurados) {
		this.votosApurados = votosApurados;
	}

	/**
	 * @return the votacaoNominal.
	 */
	public String getVotacaoNominal() {
		return votacaoNominal;
	}

	/**
	 * @param votacaoNominal the votacaoNominal to set.
	 */
	public void setVotacaoNominal(final String votacaoNominal) {
		this.votacaoNominal = votacaoNominal;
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
}
