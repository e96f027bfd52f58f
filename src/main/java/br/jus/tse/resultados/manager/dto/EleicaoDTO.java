package br.jus.tse.resultados.manager.dto;

import java.util.Date;
import java.util.List;

/**
 * Eleicao escolhida, guardada como JSON nas preferencias.
 */
public class EleicaoDTO {

    private long codigoEleicao;
    private String nome;
    private int tipo;
    private Date data;
    private int turno;
    private List<String> listaAbrangencias;

    public long getCodigoEleicao() {
        return codigoEleicao;
    }

    public void setCodigoEleicao(long codigoEleicao) {
        this.codigoEleicao = codigoEleicao;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public int getTurno() {
        return turno;
    }

    public void setTurno(int turno) {
        this.turno = turno;
    }

    public List<String> getListaAbrangencias() {
        return listaAbrangencias;
    }

    public void setListaAbrangencias(List<String> listaAbrangencias) {
        this.listaAbrangencias = listaAbrangencias;
    }
}
