package br.jus.tse.resultados.servico.dto;

import java.io.Serializable;

public class ConfigRestDTO implements Serializable {

    /**
     * Every usa and mostra flag is stored as a String, not a boolean. An absent key leaves null,
     * and no default is applied, so callers must decide what null means for each flag.
     */
    private String usaMatematicamenteDefinido;
    private String usaIndicacaoEleitoMajoritaria;
    private String usaIndicacaoEleitoProporcional;
    private String mostraPresidente;
    private String mostraGovernador;
    private String mostraSenador;
    private String mostraDeputadoFederal;
    private String mostraDeputadoEstadual;
    /**
     * aviso and the two panico values are plain text with no format imposed here. The Android and
     * iOS values are stored separately, and nothing ties one to the other.
     */
    private String aviso;
    private String panicoAndroid;
    private String panicoIOS;
    /**
     * This is the only primitive field. An absent key leaves 0 rather than null, so a missing
     * value cannot be told apart from an explicit 0.
     */
    private int tempoDeVidaCache;

    /**
     * @return the tempoDeVidaCache
     */
    public int getTempoDeVidaCache() {
        return tempoDeVidaCache;
    }

    /**
     * @param tempoDeVidaCache the tempoDeVidaCache to set
     */
    public void setTempoDeVidaCache(int tempoDeVidaCache) {
        this.tempoDeVidaCache = tempoDeVidaCache;
    }

    /**
     * Construtor padrao
     */
    public ConfigRestDTO() {
        super();
    }

    /**
     * @return the usaMatematicamenteDefinido
     */
    public String getUsaMatematicamenteDefinido() {
        return usaMatematicamenteDefinido;
    }

    /**
     * @param usaMatematicamenteDefinido the usaMatematicamenteDefinido to set
     */
    public void setUsaMatematicamenteDefinido(String usaMatematicamenteDefinido) {
        this.usaMatematicamenteDefinido = usaMatematicamenteDefinido;
    }

    /**
     * @return the usaIndicacaoEleitoMajoritaria
     */
    public String getUsaIndicacaoEleitoMajoritaria() {
        return usaIndicacaoEleitoMajoritaria;
    }

    /**
     * @param usaIndicacaoEleitoMajoritaria the usaIndicacaoEleitoMajoritaria to set
     */
    public void setUsaIndicacaoEleitoMajoritaria(
	    String usaIndicacaoEleitoMajoritaria) {
	this.usaIndicacaoEleitoMajoritaria = usaIndicacaoEleitoMajoritaria;
    }

    /**
     * @return the usaIndicacaoEleitoProporcional
     */
    public String getUsaIndicacaoEleitoProporcional() {
        return usaIndicacaoEleitoProporcional;
    }

    /**
     * @param usaIndicacaoEleitoProporcional the usaIndicacaoEleitoProporcional to set
     */
    public void setUsaIndicacaoEleitoProporcional(
	    String usaIndicacaoEleitoProporcional) {
	this.usaIndicacaoEleitoProporcional = usaIndicacaoEleitoProporcional;
    }

    /**
     * @return the mostraPresidente
     */
    public String getMostraPresidente() {
        return mostraPresidente;
    }

    /**
     * @param mostraPresidente the mostraPresidente to set
     */
    public void setMostraPresidente(String mostraPresidente) {
        this.mostraPresidente = mostraPresidente;
    }

    /**
     * @return the mostraGovernador
     */
    public String getMostraGovernador() {
        return mostraGovernador;
    }

    /**
     * @param mostraGovernador the mostraGovernador to set
     */
    public void setMostraGovernador(String mostraGovernador) {
        this.mostraGovernador = mostraGovernador;
    }

    /**
     * @return the mostraSenador
     */
    public String getMostraSenador() {
        return mostraSenador;
    }

    /**
     * @param mostraSenador the mostraSenador to set
     */
    public void setMostraSenador(String mostraSenador) {
        this.mostraSenador = mostraSenador;
    }

    /**
     * @return the mostraDeputadoFederal
     */
    public String getMostraDeputadoFederal() {
        return mostraDeputadoFederal;
    }

    /**
     * @param mostraDeputadoFederal the mostraDeputadoFederal to set
     */
    public void setMostraDeputadoFederal(String mostraDeputadoFederal) {
        this.mostraDeputadoFederal = mostraDeputadoFederal;
    }

    /**
     * @return the mostraDeputadoEstadual
     */
    public String getMostraDeputadoEstadual() {
        return mostraDeputadoEstadual;
    }

    /**
     * @param mostraDeputadoEstadual the mostraDeputadoEstadual to set
     */
    public void setMostraDeputadoEstadual(String mostraDeputadoEstadual) {
        this.mostraDeputadoEstadual = mostraDeputadoEstadual;
    }

    /**
     * @return the aviso
     */
    public String getAviso() {
        return aviso;
    }

    /**
     * @param aviso the aviso to set
     */
    public void setAviso(String aviso) {
        this.aviso = aviso;
    }

    /**
     * @return the panicoAndroid
     */
    public String getPanicoAndroid() {
        return panicoAndroid;
    }

    /**
     * @param panicoAndroid the panicoAndroid to set
     */
    public void setPanicoAndroid(String panicoAndroid) {
        this.panicoAndroid = panicoAndroid;
    }

    /**
     * @return the panicoIOS
     */
    public String getPanicoIOS() {
        return panicoIOS;
    }

    /**
     * @param panicoIOS the panicoIOS to set
     */
    public void setPanicoIOS(String panicoIOS) {
        this.panicoIOS = panicoIOS;
    }
}
