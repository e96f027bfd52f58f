package br.jus.tse.resultados.servico.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This uses the same short keys as CandidatoRestDTO for seq, n, e and v, with "d" for the
 * description. There is no equals or hashCode, so answers compare by identity.
 */
public class RespostaRestDTO implements Serializable {

    @SerializedName("seq") private String sequencialResposta;

    @SerializedName("n") private String numeroResposta;

    @SerializedName("d") private String descricaoResposta;

    /**
     * eleito is text, not a boolean, and its values are not checked here.
     */
    @SerializedName("e") private String eleito;

    /**
     * The vote total stays text. A missing "v" leaves null, not zero, so parse it with a null
     * check.
     */
    @SerializedName("v") private String qtdVotosTotalizados;

    /**
     * Construtor padrao.
     */
    public RespostaRestDTO() {
	super();
    }

    /**
     * @return the sequencialResposta
     */
    public String getSequencialResposta() {
	return sequencialResposta;
    }

    /**
     * @param sequencialResposta the sequencialResposta to set
     */
    public void setSequencialResposta(String sequencialResposta) {
	this.sequencialResposta = sequencialResposta;
    }

    /**
     * @return the numeroResposta
     */
    public String getNumeroResposta() {
	return numeroResposta;
    }

    /**
     * @param numeroResposta the numeroResposta to set
     */
    public void setNumeroResposta(String numeroResposta) {
	this.numeroResposta = numeroResposta;
    }

    /**
     * @return the descricaoResposta
     */
    public String getDescricaoResposta() {
	return descricaoResposta;
    }

    /**
     * @param descricaoResposta the descricaoResposta to set
     */
    public void setDescricaoResposta(String descricaoResposta) {
	this.descricaoResposta = descricaoResposta;
    }

    /**
     * @return the eleito
     */
    public String getEleito() {
	return eleito;
    }

    /**
     * @param eleito the eleito to set
     */
    public void setEleito(String eleito) {
	this.eleito = eleito;
    }

    /**
     * @return the qtdVotosTotalizados
     */
    public String getQtdVotosTotalizados() {
	return qtdVotosTotalizados;
    }

    /**
     * @param qtdVotosTotalizados the qtdVotosTotalizados to set
     */
    public void setQtdVotosTotalizados(String qtdVotosTotalizados) {
	this.qtdVotosTotalizados = qtdVotosTotalizados;
    }

}
