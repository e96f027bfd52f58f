/*
 * Realm entity for an eleicao, keyed by codigoEleicao. It holds the name, data, turno and tipo,
 * and a list of Abrangencia entries identified by sigla. ResultadoManager neither reads nor writes
 * it.
 */
package br.jus.tse.resultados.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Eleicao extends RealmObject {

    @PrimaryKey
    private long codigoEleicao;

    private String nome;
    /**
     * A java.util.Date holds an instant with no time zone, so the local day depends on the zone
     * used when it is shown.
     */
    private Date data;
    private int turno;
    private int tipo;
    private RealmList<Abrangencia> abrangencias;

    public long getCodigoEleicao() {
        return codigoEleicao;
    }

    public void setCodigoEleicao(long codigoEleicao) {
        this.codigoEleicao = codigoEleicao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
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

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public RealmList<Abrangencia> getAbrangencias() {
        return abrangencias;
    }

    public void setAbrangencias(RealmList<Abrangencia> abrangencias) {
        this.abrangencias = abrangencias;
    }
}
