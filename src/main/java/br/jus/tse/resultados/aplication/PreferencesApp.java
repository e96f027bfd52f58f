package br.jus.tse.resultados.aplication;

import android.content.Context;
import android.content.SharedPreferences;

import br.jus.tse.resultados.adapter.helper.ItemCargo;
import br.jus.tse.resultados.manager.dto.EleicaoDTO;
import br.jus.tse.resultados.servico.dto.MunicipioRestDTO;
import br.jus.tse.resultados.util.DataUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Stores app state in the private "LocalPreferences" file, with objects as Gson JSON. Date fields
 * are written as yyyy-MM-dd, so their time of day is lost.
 */
public final class PreferencesApp {

    //GSON
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
    private Context context;

    //CONSTANTS DEFAULT
    public static final int DEFAULT_TEMPO_DE_VIDA_CACHE = 5;
    public static final int DEFAULT_TAMANHO_CACHE       = 100;

    //CONSTANTES
    private static final String ELEICAO_SELECIONADO = "ELEICAO_SELECIONADO";
    private static final String LISTA_CARGOS        = "LISTA_CARGOS";
    private static final String UF_SELECIONADO      = "UF_SELECIONADO";
    private static final String CARGO_SELECIONADO   = "CARGO_SELECIONADO";
    private static final String LISTA_MUNICIPIOS    = "LISTA_MUNICIPIOS";
    private static final String TAMANHO_CACHE       = "TAMANHO_CACHE";
    private static final String TEMPO_DE_VIDA_CACHE = "TEMPO_DE_VIDA_CACHE";

    //CONSTANTES PARA GUARDAR DATA
    private static final String DATA_ULTIMA_REQUISICAO = "DATA_ULTIMA_REQUISICAO";

    private PreferencesApp(Context context){
        this.context = context;
    }

    private static PreferencesApp instance = null;

    /**
     * Unsynchronized. The first Context passed is kept for every later call.
     */
    public static PreferencesApp getInstance(Context context){
        if (instance == null){
            instance = new PreferencesApp(context);
        }
        return instance;
    }

    //OBTER SHARED PREFERENCES DA APLICACAO
    private SharedPreferences getSharedPreferences(Context context){
        return context.getSharedPreferences("LocalPreferences", Context.MODE_PRIVATE);
    }


    /**
     * Método para salvar a Data da última requisição de resultado
     * @param data
     */
    public void setDataUltimaRequisicao(Date data) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        String dataFormatado = DataUtil.dataHoraFormatada.format(data);
        editor.putString(DATA_ULTIMA_REQUISICAO, dataFormatado);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    /**
     * Método para retornar a Data da última requisição de resultado
     * @return Date
     */
    public Date getDataUltimaRequisicao() {
        // Returns null if nothing was saved or the stored text no longer parses.
        try{
            String dataFormatado = getSharedPreferences(context).getString(DATA_ULTIMA_REQUISICAO, null);
            if (dataFormatado!=null){
               return  DataUtil.dataHoraFormatada.parse(dataFormatado);
            }
        }catch(Exception e){
            return  null;
        }
        return null;
    }

    /**
     * Método para salvar a eleicao selecionada
     *
     * @param eleicaoDTO
     */
    public void setEleicaoSelecionado(EleicaoDTO eleicaoDTO) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // A null eleicaoDTO is written as the JSON "null", which reads back as null.
        String json = gson.toJson(eleicaoDTO);
        editor.putString(ELEICAO_SELECIONADO, json);
        editor.commit();
    }

    /**
     * Método para retornar a eleicao selecionada
     *
     * @return
     */
    public EleicaoDTO getEleicaoSelecionado() {
        String json = getSharedPreferences(context).getString(ELEICAO_SELECIONADO, null);
        if (json != null) {
            return gson.fromJson(json, EleicaoDTO.class);
        }
        return null;
    }


    /**
     * Método para salvar a lista de todos cargos existentes na UF
     *
     * @param listaCargos
     */
    public void setListaCargos(List<ItemCargo> listaCargos) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        String json = gson.toJson(listaCargos);
        editor.putString(LISTA_CARGOS, json);
        editor.commit();
    }

    /**
     * Método para retornar a lista de todos cargos existentes na UF
     *
     * @return
     */
    public List<ItemCargo> getListaCargos() {
        String json = getSharedPreferences(context).getString(LISTA_CARGOS, null);
        if (json != null) {
            ItemCargo[] itemCargosLista = gson.fromJson(json, ItemCargo[].class);
            // Arrays.asList gives a fixed-size list, so add and remove throw
            // UnsupportedOperationException.
            return Arrays.asList(itemCargosLista);
        }
        return null;
    }

    /**
     * Método para salvar UF
     */
    public void setUfSelecionado(String ufSelecionado) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(UF_SELECIONADO, ufSelecionado);
        editor.commit();
    }

    /**
     * Método para retornar UF salva
     */
    public String getUfSelecionado() {
        // Null until a UF has been saved.
        return getSharedPreferences(context).getString(UF_SELECIONADO, null);
    }


    /**
     * Método para salvar cargo selecionado
     */
    public void setCargoSelecionado(ItemCargo itemCargo) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        String json = gson.toJson(itemCargo);
        editor.putString(CARGO_SELECIONADO, json);
        editor.commit();
    }


    /**
     * Método para retornar o cargo selecionado
     *
     * @return
     */
    public ItemCargo getCargoSelecionado() {
        String json = getSharedPreferences(context).getString(CARGO_SELECIONADO, null);
        if (json != null) {
            return gson.fromJson(json, ItemCargo.class);
        }
        return null;
    }

    /**
     * Método para salvar a lista de municipios da UF retornado do servidor
     *
     * @param listaMunicipios
     */
    public void setListaMunicipio(List<MunicipioRestDTO> listaMunicipios) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        String json = gson.toJson(listaMunicipios);
        editor.putString(LISTA_MUNICIPIOS, json);
        editor.commit();
    }

    /**
     * Método para retornar a lista de municipios da UF retornado do servidor
     *
     * @return
     */
    public List<MunicipioRestDTO> getListaMunicipio() {
        String json = getSharedPreferences(context).getString(LISTA_MUNICIPIOS, null);
        if (json != null) {
            MunicipioRestDTO[] itemMunicipioRestDTO = gson.fromJson(json, MunicipioRestDTO[].class);
            // Fixed-size list, as in getListaCargos. Null if no list was ever saved.
            return Arrays.asList(itemMunicipioRestDTO);
        }
        return null;
    }

    /**
     * Método para salvar o tamanho o cache
     */
    public void setTamnhoCache(int tamanho) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(TAMANHO_CACHE, tamanho);
        editor.commit();
    }

    /**
     * Método para retornar o tamanho do cache
     */
    public int getTamnhoCache() {
        // The default is 100, read by Config as MB.
        return getSharedPreferences(context).getInt(TAMANHO_CACHE, DEFAULT_TAMANHO_CACHE);
    }

    /**
     * Método para salvar tempo de vida do cache
     */
    public void setTempoVidaCache(int vida) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(TEMPO_DE_VIDA_CACHE, vida);
        editor.commit();
    }

    /**
     * Método para retornar tempo de vida do cache
     */
    public int getTempoVidaCache() {
        // The default is 5, read by Config as minutes of soft cache life.
        return getSharedPreferences(context).getInt(TEMPO_DE_VIDA_CACHE, DEFAULT_TEMPO_DE_VIDA_CACHE);
    }

}
