/*
 * Reads election records from the local Realm and merges election DTOs from the service into them.
 * salvarOrUpdateEleicao is the write entry point: it looks the election up by its numeric code and
 * then creates it or updates it. In both cases it links coverage (Abrangencia) objects, which
 * elections share and which are matched by sigla.
 */
package br.jus.tse.resultados.manager;

import br.jus.tse.resultados.model.Abrangencia;
import br.jus.tse.resultados.model.Eleicao;
import br.jus.tse.resultados.servico.dto.AbrangenciaRestDTO;
import br.jus.tse.resultados.servico.dto.EleicaoRestDTO;
import br.jus.tse.resultados.util.LogUtil;

import io.realm.RealmResults;
import io.realm.Sort;

import java.text.ParseException;
import java.util.List;

public class EleicaoManager extends BaseManager {

    public List<Eleicao> listarEleicao() {
        return getRealm().where(Eleicao.class).findAll();
    }

    public List<Eleicao> listarEleicaoOrdenarPorData(){
        // Sorts the full result on the data field, newest first.
        return getRealm().where(Eleicao.class).findAll().sort("data", Sort.DESCENDING);
    }

    public Eleicao recuperarEleicaoPorCodigo(String codigoEleicaoStr) {
        // The code arrives as a string; a non-numeric value throws NumberFormatException before
        // any query runs.
        long codigoEleicao = Long.parseLong(codigoEleicaoStr);
        return getRealm().where(Eleicao.class).equalTo("codigoEleicao", codigoEleicao).findFirst();
    }

    public Eleicao recuperarEleicaoPorCodigoAndAbrangencia(String codigoEleicaoStr, String sigla) {
        long codigoEleicao = Long.parseLong(codigoEleicaoStr);
        // Matches only when this election's abrangencias list holds an entry with the given sigla,
        // so a null result means that link is absent.
        return getRealm().where(Eleicao.class).equalTo("codigoEleicao", codigoEleicao)
                .equalTo("abrangencias.sigla", sigla).findFirst();
    }

    public Abrangencia recuperarAbrangenciaPorSigla(String sigla) {
        return getRealm().where(Abrangencia.class).equalTo("sigla", sigla).findFirst();
    }

    /**
     * Each call runs in a write transaction opened by the save or update helper. Realm rejects a
     * nested beginTransaction, so the caller must not already hold one on this instance's Realm.
     */
    public void salvarOrUpdateEleicao(EleicaoRestDTO eleicaoRestDTO){
        Eleicao eleicao = recuperarEleicaoPorCodigo(eleicaoRestDTO.getCodigo());

        if(eleicao == null){
            salvarEleicao(eleicaoRestDTO);
        }else{
            updateEleicao(eleicaoRestDTO, eleicao);
        }
    }

    private void salvarEleicao(EleicaoRestDTO eleicaoRestDTO){
        iniciarTransicao();

        Eleicao eleicao = getRealm().createObject(Eleicao.class);
        parseEleicaoDTOtoEleicao(eleicaoRestDTO, eleicao);

        for (AbrangenciaRestDTO abrangenciaRestDTO : eleicaoRestDTO.getAbrangencias()){
            // The DTO's codigo is used as the sigla. An existing Abrangencia with that sigla is
            // reused rather than created a second time.
            Abrangencia abrangencia = recuperarAbrangenciaPorSigla(abrangenciaRestDTO.getCodigo());

            if(abrangencia == null){
                abrangencia = getRealm().createObject(Abrangencia.class);
                abrangencia.setSigla(abrangenciaRestDTO.getCodigo());
            }

            eleicao.getAbrangencias().add(abrangencia);
        }

        getRealm().copyToRealmOrUpdate(eleicao);
        commitarTransicao();
    }

    private void updateEleicao(EleicaoRestDTO eleicaoRestDTO, Eleicao eleicao){
        iniciarTransicao();

        // Scalar fields are overwritten from the DTO, but links are only ever added: a coverage
        // already on the election is skipped, and one the DTO leaves out stays linked.
        parseEleicaoDTOtoEleicao(eleicaoRestDTO, eleicao);

        for (AbrangenciaRestDTO abrangenciaRestDTO : eleicaoRestDTO.getAbrangencias()){
            Eleicao eleicaoPossuiAbrangencia = recuperarEleicaoPorCodigoAndAbrangencia(eleicaoRestDTO.getCodigo(), abrangenciaRestDTO.getCodigo());

            if(eleicaoPossuiAbrangencia == null){
                Abrangencia abrangencia = recuperarAbrangenciaPorSigla(abrangenciaRestDTO.getCodigo());

                if(abrangencia == null){
                    abrangencia = getRealm().createObject(Abrangencia.class);
                    abrangencia.setSigla(abrangenciaRestDTO.getCodigo());
                }

                eleicao.getAbrangencias().add(abrangencia);
            }
        }

        getRealm().copyToRealmOrUpdate(eleicao);
        commitarTransicao();
    }

    /**
     * Only a ParseException from the date is caught and logged, and the fields set before it keep
     * their new values. A non-numeric code, turno or tipo throws NumberFormatException to the
     * caller.
     */
    private void parseEleicaoDTOtoEleicao(EleicaoRestDTO eleicaoRestDTO, Eleicao eleicao){
        try {
            eleicao.setCodigoEleicao(Long.parseLong(eleicaoRestDTO.getCodigo()));
            eleicao.setTurno(Integer.parseInt(eleicaoRestDTO.getTurno()));
            eleicao.setNome(eleicaoRestDTO.getNome());
            eleicao.setTipo(Integer.parseInt(eleicaoRestDTO.getTipo()));
            eleicao.setData(BaseManager.dataFormatada.parse(eleicaoRestDTO.getData()));
        } catch (ParseException e) {
            LogUtil.e(this, "EleicaoManager.parseEleicaoDTOtoEleicao.error: " + e);
        }
    }

    /**
     * Deletes every Eleicao row in one transaction. Abrangencia rows are separate objects and
     * remain. Any exception is logged and not rethrown.
     */
    public void apagarTabelaEleicao(){
        try {
            iniciarTransicao();
            RealmResults<Eleicao> resultados = getRealm().where(Eleicao.class).findAll();
            resultados.deleteAllFromRealm();
            commitarTransicao();
        }catch (Exception e){
            LogUtil.e(this, "EleicaoManager.apagarTabela.error: " + e);
        }
    }
}
