package br.jus.tse.resultados.servico.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Representacao de um resultado.
 */
public class ResultadoRestDTO implements Serializable {

    /**
     * Every scalar field holds the JSON value as a String, as received. Nothing is parsed,
     * validated or defaulted here, so an absent key leaves null.
     */
    @SerializedName("ele") private String codigoEleicao;

    @SerializedName("tpabr") private String tipoAbrangencia;

    @SerializedName("cdabr") private String codigoAbrangencia;

    @SerializedName("carper") private String codigoCargoPergunta;

    @SerializedName("t") private String turno;

    @SerializedName("f") private String fase;

    /**
     * The totalization date and time arrive as two separate strings. Combining or parsing them is
     * left to callers, and either may be null on its own.
     */
    @SerializedName("dt") private String dataTotalizacao;

    @SerializedName("ht") private String horaTotalizacao;

    /**
     * totalizacaoFinal is text, not a boolean. Its values are not interpreted here.
     */
    @SerializedName("tf") private String totalizacaoFinal;

    /**
     * At this level the key "v" is the number of seats, while inside "cand" and "resp" "v" is a
     * vote total. For example, {"v":"3","cand":[{"v":"120"}]} sets numeroVagas to "3" and the
     * candidate's votosTotalizados to "120".
     */
    @SerializedName("v") private String numeroVagas;

    /**
     * The flag and its reason are stored independently. Nothing here requires motivoNaoAbribuicao
     * to be present when eleicaoSemAtribuicao is set.
     */
    @SerializedName("esae") private String eleicaoSemAtribuicao;

    @SerializedName("mnae") private String motivoNaoAbribuicao;

    /**
     * No relation among the section counts s, st and snt is checked. Each is stored as received.
     */
    @SerializedName("s") private String qtdSecoes;

    @SerializedName("st") private String qtdSecoesTotalizadas;

    @SerializedName("snt") private String qtdSecoesNaoTotalizadas;

    /**
     * Here "e" maps to qtdEleitorado, but inside candidates and answers it maps to eleito. The
     * three electorate counts are not checked against each other.
     */
    @SerializedName("e") private String qtdEleitorado;

    @SerializedName("ea") private String qtdEleitoraApurado;

    @SerializedName("ena") private String qtdEleitoradoNaoApurado;

    /**
     * Attendance and abstention are separate strings. No sum with the electorate count is verified
     * here.
     */
    @SerializedName("c") private String qtdComparacimento;

    @SerializedName("a") private String qtdAbstencao;

    /**
     * None of the vote totals below is checked against totalVotos or against each other. An
     * inconsistent payload is kept as is.
     */
    @SerializedName("tv") private String totalVotos;

    @SerializedName("vn") private String votosNulos;

    @SerializedName("vb") private String votosBrancos;

    @SerializedName("vp") private String votosPendentes;

    @SerializedName("vv") private String votosValidos;

    @SerializedName("vl") private String votosLegenda;

    @SerializedName("van") private String votosAnulados;

    @SerializedName("vnom") private String votosNominais;

    /**
     * Both lists stay null when their key is absent, and either list may be present without the
     * other. An empty JSON array gives an empty list, which callers must treat differently from
     * null.
     */
    @SerializedName("cand") private List<CandidatoRestDTO> candidatos;

    /**
     * Java serialization of this object also writes both lists. The list implementation and its
     * elements must therefore be serializable.
     */
    @SerializedName("resp") private List<RespostaRestDTO> respostas;

    /**
     * Construtor padrao.
     */
    public ResultadoRestDTO() {
        super();
    }

    /**
     * @return the codigoEleicao
     */
    public String getCodigoEleicao() {
	return codigoEleicao;
    }

    /**
     * @param codigoEleicao the codigoEleicao to set
     */
    public void setCodigoEleicao(String codigoEleicao) {
	this.codigoEleicao = codigoEleicao;
    }

    /**
     * @return the tipoAbrangencia
     */
    public String getTipoAbrangencia() {
	return tipoAbrangencia;
    }

    /**
     * @param tipoAbrangencia the tipoAbrangencia to set
     */
    public void setTipoAbrangencia(String tipoAbrangencia) {
	this.tipoAbrangencia = tipoAbrangencia;
    }

    /**
     * @return the codigoAbrangencia
     */
    public String getCodigoAbrangencia() {
	return codigoAbrangencia;
    }

    /**
     * @param codigoAbrangencia the codigoAbrangencia to set
     */
    public void setCodigoAbrangencia(String codigoAbrangencia) {
	this.codigoAbrangencia = codigoAbrangencia;
    }

    /**
     * @return the codigoCargoPergunta
     */
    public String getCodigoCargoPergunta() {
	return codigoCargoPergunta;
    }

    /**
     * @param codigoCargoPergunta the codigoCargoPergunta to set
     */
    public void setCodigoCargoPergunta(String codigoCargoPergunta) {
	this.codigoCargoPergunta = codigoCargoPergunta;
    }

    /**
     * @return the turno
     */
    public String getTurno() {
	return turno;
    }

    /**
     * @param turno the turno to set
     */
    public void setTurno(String turno) {
	this.turno = turno;
    }

    /**
     * @return the fase
     */
    public String getFase() {
	return fase;
    }

    /**
     * @param fase the fase to set
     */
    public void setFase(String fase) {
	this.fase = fase;
    }

    /**
     * @return the dataTotalizacao
     */
    public String getDataTotalizacao() {
	return dataTotalizacao;
    }

    /**
     * @param dataTotalizacao the dataTotalizacao to set
     */
    public void setDataTotalizacao(String dataTotalizacao) {
	this.dataTotalizacao = dataTotalizacao;
    }

    /**
     * @return the horaTotalizacao
     */
    public String getHoraTotalizacao() {
	return horaTotalizacao;
    }

    /**
     * @param horaTotalizacao the horaTotalizacao to set
     */
    public void setHoraTotalizacao(String horaTotalizacao) {
	this.horaTotalizacao = horaTotalizacao;
    }

    /**
     * @return the totalizacaoFinal
     */
    public String getTotalizacaoFinal() {
	return totalizacaoFinal;
    }

    /**
     * @param totalizacaoFinal the totalizacaoFinal to set
     */
    public void setTotalizacaoFinal(String totalizacaoFinal) {
	this.totalizacaoFinal = totalizacaoFinal;
    }

    /**
     * @return the numeroVagas
     */
    public String getNumeroVagas() {
	return numeroVagas;
    }

    /**
     * @param numeroVagas the numeroVagas to set
     */
    public void setNumeroVagas(String numeroVagas) {
	this.numeroVagas = numeroVagas;
    }

    /**
     * @return the eleicaoSemAtribuicao
     */
    public String getEleicaoSemAtribuicao() {
	return eleicaoSemAtribuicao;
    }

    /**
     * @param eleicaoSemAtribuicao the eleicaoSemAtribuicao to set
     */
    public void setEleicaoSemAtribuicao(String eleicaoSemAtribuicao) {
	this.eleicaoSemAtribuicao = eleicaoSemAtribuicao;
    }

    /**
     * @return the motivoNaoAbribuicao
     */
    public String getMotivoNaoAbribuicao() {
	return motivoNaoAbribuicao;
    }

    /**
     * @param motivoNaoAbribuicao the motivoNaoAbribuicao to set
     */
    public void setMotivoNaoAbribuicao(String motivoNaoAbribuicao) {
	this.motivoNaoAbribuicao = motivoNaoAbribuicao;
    }

    /**
     * @return the qtdSecoes
     */
    public String getQtdSecoes() {
	return qtdSecoes;
    }

    /**
     * @param qtdSecoes the qtdSecoes to set
     */
    public void setQtdSecoes(String qtdSecoes) {
	this.qtdSecoes = qtdSecoes;
    }

    /**
     * @return the qtdSecoesTotalizadas
     */
    public String getQtdSecoesTotalizadas() {
	return qtdSecoesTotalizadas;
    }

    /**
     * @param qtdSecoesTotalizadas the qtdSecoesTotalizadas to set
     */
    public void setQtdSecoesTotalizadas(String qtdSecoesTotalizadas) {
	this.qtdSecoesTotalizadas = qtdSecoesTotalizadas;
    }

    /**
     * @return the qtdSecoesNaoTotalizadas
     */
    public String getQtdSecoesNaoTotalizadas() {
	return qtdSecoesNaoTotalizadas;
    }

    /**
     * @param qtdSecoesNaoTotalizadas the qtdSecoesNaoTotalizadas to set
     */
    public void setQtdSecoesNaoTotalizadas(String qtdSecoesNaoTotalizadas) {
	this.qtdSecoesNaoTotalizadas = qtdSecoesNaoTotalizadas;
    }

    /**
     * @return the qtdEleitorado
     */
    public String getQtdEleitorado() {
	return qtdEleitorado;
    }

    /**
     * @param qtdEleitorado the qtdEleitorado to set
     */
    public void setQtdEleitorado(String qtdEleitorado) {
	this.qtdEleitorado = qtdEleitorado;
    }

    /**
     * @return the qtdEleitoraApurado
     */
    public String getQtdEleitoraApurado() {
	return qtdEleitoraApurado;
    }

    /**
     * @param qtdEleitoraApurado the qtdEleitoraApurado to set
     */
    public void setQtdEleitoraApurado(String qtdEleitoraApurado) {
	this.qtdEleitoraApurado = qtdEleitoraApurado;
    }

    /**
     * @return the qtdEleitoradoNaoApurado
     */
    public String getQtdEleitoradoNaoApurado() {
	return qtdEleitoradoNaoApurado;
    }

    /**
     * @param qtdEleitoradoNaoApurado the qtdEleitoradoNaoApurado to set
     */
    public void setQtdEleitoradoNaoApurado(String qtdEleitoradoNaoApurado) {
	this.qtdEleitoradoNaoApurado = qtdEleitoradoNaoApurado;
    }

    /**
     * @return the qtdComparacimento
     */
    public String getQtdComparacimento() {
	return qtdComparacimento;
    }

    /**
     * @param qtdComparacimento the qtdComparacimento to set
     */
    public void setQtdComparacimento(String qtdComparacimento) {
	this.qtdComparacimento = qtdComparacimento;
    }

    /**
     * @return the qtdAbstencao
     */
    public String getQtdAbstencao() {
	return qtdAbstencao;
    }

    /**
     * @param qtdAbstencao the qtdAbstencao to set
     */
    public void setQtdAbstencao(String qtdAbstencao) {
	this.qtdAbstencao = qtdAbstencao;
    }

    /**
     * @return the totalVotos
     */
    public String getTotalVotos() {
	return totalVotos;
    }

    /**
     * @param totalVotos the totalVotos to set
     */
    public void setTotalVotos(String totalVotos) {
	this.totalVotos = totalVotos;
    }

    /**
     * @return the votosBrancos
     */
    public String getVotosBrancos() {
	return votosBrancos;
    }

    /**
     * @param votosBrancos the votosBrancos to set
     */
    public void setVotosBrancos(String votosBrancos) {
	this.votosBrancos = votosBrancos;
    }

    /**
     * @return the votosNulos
     */
    public String getVotosNulos() {
	return votosNulos;
    }

    /**
     * @param votosNulos the votosNulos to set
     */
    public void setVotosNulos(String votosNulos) {
	this.votosNulos = votosNulos;
    }


    /**
     * @return the votosPendentes
     */
    public String getVotosPendentes() {
	return votosPendentes;
    }

    /**
     * @param votosPendentes the votosPendentes to set
     */
    public void setVotosPendentes(String votosPendentes) {
	this.votosPendentes = votosPendentes;
    }

    /**
     * @return the votosValidos
     */
    public String getVotosValidos() {
	return votosValidos;
    }

    /**
     * @param votosValidos the votosValidos to set
     */
    public void setVotosValidos(String votosValidos) {
	this.votosValidos = votosValidos;
    }

    /**
     * @return the votosLegenda
     */
    public String getVotosLegenda() {
	return votosLegenda;
    }

    /**
     * @param votosLegenda the votosLegenda to set
     */
    public void setVotosLegenda(String votosLegenda) {
	this.votosLegenda = votosLegenda;
    }

    /**
     * @return the votosAnulados
     */
    public String getVotosAnulados() {
	return votosAnulados;
    }

    /**
     * @param votosAnulados the votosAnulados to set
     */
    public void setVotosAnulados(String votosAnulados) {
	this.votosAnulados = votosAnulados;
    }

    /**
     * @return the votosNominais
     */
    public String getVotosNominais() {
	return votosNominais;
    }

    /**
     * @param votosNominais the votosNominais to set
     */
    public void setVotosNominais(String votosNominais) {
	this.votosNominais = votosNominais;
    }

    /**
     * @return the candidatos
     */
    public List<CandidatoRestDTO> getCandidatos() {
	return candidatos;
    }

    /**
     * @param candidatos the candidatos to set
     */
    public void setCandidatos(List<CandidatoRestDTO> candidatos) {
	// The caller's list reference is stored, not a copy. Later changes to that list show through
	// getCandidatos.
	this.candidatos = candidatos;
    }

    /**
     * @return the respostas
     */
    public List<RespostaRestDTO> getRespostas() {
	return respostas;
    }

    /**
     * @param respostas the respostas to set
     */
    public void setRespostas(List<RespostaRestDTO> respostas) {
	// The caller's list reference is stored, not a copy. Later changes to that list show through
	// getRespostas.
	this.respostas = respostas;
    }
}
