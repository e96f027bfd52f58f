/*
 * Realm entity for one municipio chosen under a Cargo, with a generated id as primary key, the
 * municipio numero, its name and a capital flag.
 */
package br.jus.tse.resultados.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Municipio extends RealmObject {

    @PrimaryKey
    private long id;

    /**
     * numero is the municipio code that duplicates are checked against within a cargo, while id
     * only separates the rows.
     */
    private long numero;
    private String nome;
    private boolean capital;
    /**
     * ResultadoManager keeps favorites on Cargo and never sets this list.
     */
    private RealmList<CandidatoFavorito> candidatoFavoritos;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public RealmList<CandidatoFavorito> getCandidatoFavoritos() {
        return candidatoFavoritos;
    }

    public void setCandidatoFavoritos(RealmList<CandidatoFavorito> candidatoFavoritos) {
        this.candidatoFavoritos = candidatoFavoritos;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public boolean isCapital() {
        return capital;
    }

    public void setCapital(boolean capital) {
        this.capital = capital;
    }
}
