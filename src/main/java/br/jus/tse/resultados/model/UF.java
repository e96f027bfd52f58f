package br.jus.tse.resultados.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UF extends RealmObject {

    @PrimaryKey
    private String sigla;

    private String nome;
    private RealmList<Cargo> cargos;

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public RealmList<Cargo> getCargos() {
        return cargos;
    }
}
