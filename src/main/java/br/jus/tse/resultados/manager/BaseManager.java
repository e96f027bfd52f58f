/*
 * Base for the local-database managers: each instance opens the default Realm when it is built and
 * exposes begin and commit of a write transaction to its subclasses.
 */
package br.jus.tse.resultados.manager;

import io.realm.Realm;

import java.text.SimpleDateFormat;

public class BaseManager {

    //formatação de data padronizada
    public static SimpleDateFormat dataFormatada = new SimpleDateFormat("dd/MM/yyyy");

    //instancia do banco local
    private Realm realm;

    public BaseManager(){
        realm = Realm.getDefaultInstance();
    }

    public void iniciarTransicao(){
        realm.beginTransaction();
    }

    public void commitarTransicao(){
        realm.commitTransaction();
    }

    public Realm getRealm() {
        return realm;
    }
}
