/*
 * Realm entity holding only a sigla, its primary key; Eleicao links to a list of these.
 */
package br.jus.tse.resultados.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Abrangencia extends RealmObject {

    @PrimaryKey
    private String sigla;

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }
}
