/*
 * Keeps each cargo's favourite candidates in the local Realm. There is one shared
 * CandidatoFavorito per candidate number, linked from the candidatoFavoritos list of every Cargo
 * that marks it. Adding reuses or creates that object and links it; removing unlinks it and
 * deletes it once no cargo lists the number.
 */
package br.jus.tse.resultados.manager;

import br.jus.tse.resultados.model.CandidatoFavorito;
import br.jus.tse.resultados.model.Cargo;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class FavoritoManager extends BaseManager {

    public Cargo recuperarCargoPorId(long id){
        return getRealm().where(Cargo.class).equalTo("id", id).findFirst();
    }

    public CandidatoFavorito recuperarCandidatoFavoritoPorNumero(long numero){
        return getRealm().where(CandidatoFavorito.class).equalTo("numero", numero).findFirst();
    }

    public void adicionarCandidatoFavoritoPorCargo(long idCargo, long numeroCandidato){
        Cargo cargo = recuperarCargoPorId(idCargo);

        // An unknown cargo id does nothing, and no transaction is opened.
        if(cargo != null){
            iniciarTransicao();

            CandidatoFavorito candidatoFavorito = recuperarCandidatoFavoritoPorNumero(numeroCandidato);

            if(candidatoFavorito == null){
                candidatoFavorito = getRealm().createObject(CandidatoFavorito.class);
                candidatoFavorito.setNumero(numeroCandidato);
            }

            // The lookup is by number across all cargos, so the same object is appended here even
            // when another cargo already links it.
            cargo.getCandidatoFavoritos().add(candidatoFavorito);
            getRealm().copyToRealmOrUpdate(cargo);

            commitarTransicao();
        }
    }

    public void removerCandidatoFavoritoPorCargo(long idCargo, long numeroCandidato){
        Cargo cargo = recuperarCargoPorId(idCargo);
        CandidatoFavorito candidatoFavorito = recuperarCandidatoFavoritoPorNumero(numeroCandidato);


        if(cargo != null && candidatoFavorito != null){
            iniciarTransicao();

            // List.remove drops the first matching link, and from this cargo only.
            cargo.getCandidatoFavoritos().remove(candidatoFavorito);
            getRealm().copyToRealmOrUpdate(cargo);

            // Once no cargo lists the number, the CandidatoFavorito object itself is deleted.
            RealmResults<Cargo> cargos = getRealm().where(Cargo.class)
                    .equalTo("candidatoFavoritos.numero", numeroCandidato)
                    .findAll();

            if(cargos.isEmpty()){
                candidatoFavorito.deleteFromRealm();
            }

            commitarTransicao();
        }
    }

    /**
     * Returns the numbers in the cargo's list order. An unknown cargo gives an empty list, never
     * null.
     */
    public List<Long> listarFavoritoPorCargo(long idCargo){
        Cargo cargo = recuperarCargoPorId(idCargo);

        List<Long> retorno = new ArrayList<>();

        if(cargo != null){
            for(CandidatoFavorito candidatoFavorito: cargo.getCandidatoFavoritos()){
                retorno.add(candidatoFavorito.getNumero());
            }
        }

        return retorno;
    }
}
