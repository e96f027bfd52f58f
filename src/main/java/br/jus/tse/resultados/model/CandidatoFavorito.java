/*
 * Realm entity for a favorite candidate, keyed by numero; several Cargo rows can share one through
 * their favorites lists.
 */
package br.jus.tse.resultados.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CandidatoFavorito extends RealmObject {

    @PrimaryKey
    private long numero;

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }
}
