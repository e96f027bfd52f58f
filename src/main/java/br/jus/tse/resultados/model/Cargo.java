/*
 * Realm entity for one cargo inside a stored UF selection, keyed by a generated id and linking the
 * chosen municipios and favorite candidates. ResultadoManager fills it from a CargoDTO and deletes
 * it only once its municipio list is empty.
 */
package br.jus.tse.resultados.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Cargo extends RealmObject {

    @PrimaryKey
    private long id;

    /**
     * codigo is the cargo code from the DTO and can repeat across UFs, so queries by code use
     * codigo, while id, set to the highest id plus one, tells the rows apart.
     */
    private long codigo;
    private String descricao;
    private long tipo;
    private RealmList<Municipio> municipios;
    private RealmList<CandidatoFavorito> candidatoFavoritos;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCodigo() {
        return codigo;
    }

    public void setCodigo(long codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public long getTipo() {
        return tipo;
    }

    public void setTipo(long tipo) {
        this.tipo = tipo;
    }

    public RealmList<Municipio> getMunicipios() {
        return municipios;
    }

    public void setMunicipios(RealmList<Municipio> municipios) {
        this.municipios = municipios;
    }

    public RealmList<CandidatoFavorito> getCandidatoFavoritos() {
        return candidatoFavoritos;
    }

    public void setCandidatoFavoritos(RealmList<CandidatoFavorito> candidatoFavoritos) {
        this.candidatoFavoritos = candidatoFavoritos;
    }
}
