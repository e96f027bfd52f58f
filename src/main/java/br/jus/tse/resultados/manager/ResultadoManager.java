/*
 * Stores and reads a selection of UF, cargos and municipios, with favorite candidate numbers, in
 * Realm. It turns a UfDTO tree into linked UF, Cargo and Municipio records and builds DTOs back
 * from them. Saving is a replace: salvarResultadoSelecionado deletes the UF with the same sigla,
 * then inserirSelecaoCompleta writes the whole new tree. recuperarAbrangenciaSalvaPorUf rebuilds
 * the DTOs from what is stored. Lookups are getRealm() queries, several of them on linked fields
 * such as cargos.codigo, and every write sits between iniciarTransicao and commitarTransicao.
 */
package br.jus.tse.resultados.manager;

import br.jus.tse.resultados.manager.dto.CandidatoFavoritoDTO;
import br.jus.tse.resultados.manager.dto.CargoDTO;
import br.jus.tse.resultados.manager.dto.MunicipioDTO;
import br.jus.tse.resultados.manager.dto.UfDTO;
import br.jus.tse.resultados.model.CandidatoFavorito;
import br.jus.tse.resultados.model.Cargo;
import br.jus.tse.resultados.model.Municipio;
import br.jus.tse.resultados.model.UF;
import br.jus.tse.resultados.util.LogUtil;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ResultadoManager extends BaseManager {

    /**
     * The result is a live RealmResults view over the store, not a detached list.
     */
    public List<UF> listarUFs() {
        return getRealm().where(UF.class).findAll();
    }

    public UF recuperarUFSelecionada(String ufSigla) {
        return getRealm().where(UF.class).equalTo("sigla", ufSigla).findFirst();
    }

    /**
     * This is a link query: the UF matches when any one of its cargos has codCargo, and the UF
     * itself is returned, not that cargo. It is null when the sigla is not stored or lacks that
     * cargo.
     */
    public UF recuperarUFCargoSelecionado(String ufSigla, long codCargo) {
        return getRealm().where(UF.class)
                .equalTo("sigla", ufSigla)
                .equalTo("cargos.codigo", codCargo)
                .findFirst();
    }

    /**
     * Both conditions hold for the same cargo. The result is the first UF that holds such a
     * cargo, or null.
     */
    public UF recuperarCargoMunicipioSelecionado(long codCargo, long codMunicipio) {
        UF cargoMunicipioSalvo = null;
        // Municipios are matched through the cargo's municipios link, so a Cargo qualifies when
        // any of its municipios has numero codMunicipio.
        RealmResults<Cargo> cargos = getRealm().where(Cargo.class)
                .equalTo("codigo", codCargo)
                .equalTo("municipios.numero", codMunicipio)
                .findAll();
        for (Cargo cargo : cargos) {
            if (cargoMunicipioSalvo == null) {
                // After a UF is found the loop still runs to the end but assigns nothing more, so
                // later cargos cannot replace the first hit.
                cargoMunicipioSalvo = getRealm().where(UF.class).equalTo("cargos.id", cargo.getId()).findFirst();
            }
        }
        return cargoMunicipioSalvo;
    }

    public Cargo recuperarCargoPorId(long id) {
        return getRealm().where(Cargo.class).equalTo("id", id).findFirst();
    }

    public void deletarMunicipioPorId(long id) {
        iniciarTransicao();
        // Callers must pass a stored id, since the object found here is used without a null check.
        Municipio municipio = getRealm().where(Municipio.class)
                .equalTo("id", id)
                .findFirst();
        municipio.deleteFromRealm();
        commitarTransicao();
    }

    public void deletarCargoPorIdSeVazio(long id) {
        iniciarTransicao();
        Cargo cargo = getRealm().where(Cargo.class)
                .equalTo("id", id)
                .findFirst();
        // Only a cargo whose municipio list is empty is removed. Realm drops deleted objects from
        // the lists that held them, so deleting the municipios first with deletarMunicipioPorId is
        // what lets this delete happen.
        if (cargo.getMunicipios().isEmpty())
            cargo.deleteFromRealm();
        commitarTransicao();
    }

    public void deletarUfPorSiglaSeVazio(String sigla) {
        iniciarTransicao();
        UF uf = getRealm().where(UF.class)
                .equalTo("sigla", sigla)
                .findFirst();
        // This is the same rule one level up: the UF goes only when no cargo is left in its list.
        // The commit runs even when nothing was deleted.
        if (uf.getCargos().isEmpty())
            uf.deleteFromRealm();
        commitarTransicao();
    }

    public void deletarUfPorSigla(String sigla) {
        iniciarTransicao();
        UF uf = getRealm().where(UF.class)
                .equalTo("sigla", sigla)
                .findFirst();
        // Unlike the SeVazio variants, a missing sigla is tolerated here, which lets
        // salvarResultadoSelecionado use this method for a first save as well as a replacement.
        if (uf != null)
            uf.deleteFromRealm();
        commitarTransicao();
    }

    public void salvarResultadoSelecionado(final UfDTO ufDTO) {
        // The delete runs before the insert, so saving a sigla again replaces the earlier UF
        // record instead of adding a second one beside it.
        deletarUfPorSigla(ufDTO.getSigla());
        inserirSelecaoCompleta(ufDTO);
    }

    private void inserirMunicipioSelecionado(UF uf, long codCargo, MunicipioDTO municipioDTO) {
        // salvar turns false when the cargo with codCargo already lists a municipio with the same
        // numero. indiceAtualizar ends at the last cargo with that code, or stays 0 when none
        // matches.
        boolean salvar = true;
        int indiceAtualizar = 0;
        for (int i = 0; i < uf.getCargos().size(); i++) {
            if (uf.getCargos().get(i).getCodigo() == codCargo) {
                indiceAtualizar = i;
                for (int j = 0; j < uf.getCargos().get(i).getMunicipios().size(); j++) {
                    if (uf.getCargos().get(i).getMunicipios().get(j).getNumero() == municipioDTO.getNumero()) {
                        salvar = false;
                    }
                }
            }
        }
        if (salvar) {
            iniciarTransicao();
            Municipio municipio = getRealm().createObject(Municipio.class);
            // The id is the highest stored id plus one. It is read after createObject, so the
            // table is not empty when max runs. For example, with ids up to 41 stored, this
            // municipio gets 42.
            long nextID = (getRealm().where(Municipio.class).max("id").longValue()) + 1;
            municipio.setId(nextID);
            municipio.setNumero(municipioDTO.getNumero());
            municipio.setNome(municipioDTO.getNome());
            municipio.setCapital(municipioDTO.isCapital());

            // Linking the municipio into the chosen cargo's list is what makes it reachable from
            // the UF.
            uf.getCargos().get(indiceAtualizar).getMunicipios().add(municipio);

            getRealm().copyToRealmOrUpdate(uf);
            commitarTransicao();
        }
    }

    private void inserirCargoSelecionado(UF uf, CargoDTO cargoDTO) {
        iniciarTransicao();
        Cargo cargo = getRealm().createObject(Cargo.class);
        // Cargo ids use the same max-plus-one scheme. Each municipio created in the loop below
        // then takes its own next id, so three municipios after a highest id of 10 get 11, 12 and
        // 13.
        long nextID = (getRealm().where(Cargo.class).max("id").longValue()) + 1;
        cargo.setId(nextID);
        cargo.setCodigo(cargoDTO.getCodigo());
        cargo.setDescricao(cargoDTO.getDescricao());
        cargo.setTipo(cargoDTO.getTipo());

        for (MunicipioDTO municipioDTO : cargoDTO.getMunicipios()) {
            Municipio municipio = getRealm().createObject(Municipio.class);
            long nextIDmunicipio = (getRealm().where(Municipio.class).max("id").longValue()) + 1;
            municipio.setId(nextIDmunicipio);
            municipio.setNumero(municipioDTO.getNumero());
            municipio.setNome(municipioDTO.getNome());
            municipio.setCapital(municipioDTO.isCapital());
            cargo.getMunicipios().add(municipio);
        }
        uf.getCargos().add(cargo);
        getRealm().copyToRealmOrUpdate(uf);
        commitarTransicao();
    }

    private void inserirSelecaoCompleta(UfDTO ufDTO) {
        // The only use of this manager is to look up already stored favorites by numero.
        FavoritoManager favoritoManager = new FavoritoManager();
        iniciarTransicao();
        UF uf = getRealm().createObject(UF.class);
        uf.setSigla(ufDTO.getSigla());
        uf.setNome(ufDTO.getNome());

        for (CargoDTO cargoDTO : ufDTO.getCargos()) {
            Cargo cargo = getRealm().createObject(Cargo.class);
            long nextID = (getRealm().where(Cargo.class).max("id").longValue()) + 1;
            cargo.setId(nextID);
            cargo.setCodigo(cargoDTO.getCodigo());
            cargo.setDescricao(cargoDTO.getDescricao());
            cargo.setTipo(cargoDTO.getTipo());

            // Favorites are optional in the DTO, and a null list leaves the cargo's list empty.
            // The municipios loop below has no such check, so getMunicipios must not be null.
            if (cargoDTO.getCandidatoFavoritos() != null) {
                for (CandidatoFavoritoDTO candidatoFavoritoDTO : cargoDTO.getCandidatoFavoritos()) {
                    long numeroCandidato = candidatoFavoritoDTO.getNumero();
                    CandidatoFavorito candidatoFavorito = favoritoManager.recuperarCandidatoFavoritoPorNumero(numeroCandidato);
                    //caso não exista objeto com este número de candidato salvo no realm, então criar e inserir
                    if (candidatoFavorito == null) {
                        // numero is the CandidatoFavorito primary key. Reusing the stored object
                        // keeps one row per candidate number and lets cargos share it: number 13
                        // chosen under two cargos links the same row twice.
                        candidatoFavorito = getRealm().createObject(CandidatoFavorito.class);
                        candidatoFavorito.setNumero(numeroCandidato);
                    }
                    cargo.getCandidatoFavoritos().add(candidatoFavorito);
                }
            }

            for (MunicipioDTO municipioDTO : cargoDTO.getMunicipios()) {
                Municipio municipio = getRealm().createObject(Municipio.class);
                long nextIDMunicipio = (getRealm().where(Municipio.class).max("id").longValue()) + 1;
                municipio.setId(nextIDMunicipio);
                municipio.setNumero(municipioDTO.getNumero());
                municipio.setNome(municipioDTO.getNome());
                municipio.setCapital(municipioDTO.isCapital());
                cargo.getMunicipios().add(municipio);
            }

            uf.getCargos().add(cargo);

        }
        // The whole UF tree, with its cargos, municipios and favorites, is written under this one
        // commit.
        getRealm().copyToRealmOrUpdate(uf);
        commitarTransicao();
    }

    public void apagarTabelaUf() {
        try {
            iniciarTransicao();
            RealmResults<UF> results = getRealm().where(UF.class).findAll();
            // Any exception is caught and only logged, so callers get no signal that the delete
            // failed.
            results.deleteAllFromRealm();
            commitarTransicao();
        } catch (Exception e) {
            LogUtil.e(this, "EleicaoManager.apagarTabela.error: " + e );
        }
    }

    public UfDTO recuperarAbrangenciaSalvaPorUf(String ufSigla) {
        // A null return means no UF with this sigla is stored.
        UfDTO ufDTO = null;

        UF ufSalva = recuperarUFSelecionada(ufSigla);

        if (ufSalva != null) {

            ufDTO = new UfDTO();
            ufDTO.setNome(ufSalva.getNome());
            ufDTO.setSigla(ufSalva.getSigla());

            List<CargoDTO> cargoDTOList = new ArrayList<>();
            // Cargos and municipios are read in stored order. Database ids are not copied, only
            // the fields inserirSelecaoCompleta reads from the DTOs, so the result has the shape
            // salvarResultadoSelecionado accepts.
            for (Cargo cargo: ufSalva.getCargos()) {

                CargoDTO cargoDTO = new CargoDTO();
                cargoDTO.setCodigo(cargo.getCodigo());
                cargoDTO.setDescricao(cargo.getDescricao());
                cargoDTO.setTipo(cargo.getTipo());

                List<MunicipioDTO> municipioDTOList = new ArrayList<>();
                List<CandidatoFavoritoDTO> candidatoFavoritoDTOList = new ArrayList<>();

                for (Municipio municipio: cargo.getMunicipios()) {
                    MunicipioDTO municipioDTO = new MunicipioDTO();

                    municipioDTO.setNome(municipio.getNome());
                    municipioDTO.setNumero(municipio.getNumero());
                    municipioDTO.setCapital(municipio.isCapital());

                    municipioDTOList.add(municipioDTO);
                }

                cargoDTO.setMunicipios(municipioDTOList);

                // Favorites come back as numbers only, and the list is empty rather than null when
                // the cargo has none.
                for (CandidatoFavorito candidatoFavorito: cargo.getCandidatoFavoritos()) {
                    CandidatoFavoritoDTO candidatoFavoritoDTO = new CandidatoFavoritoDTO();
                    candidatoFavoritoDTO.setNumero(candidatoFavorito.getNumero());

                    candidatoFavoritoDTOList.add(candidatoFavoritoDTO);
                }

                cargoDTO.setCandidatoFavoritos(candidatoFavoritoDTOList);

                cargoDTOList.add(cargoDTO);

            }

            ufDTO.setCargos(cargoDTOList);
        }

        return ufDTO;
    }
}
