/*
 * Holds app-wide settings: the environment string from resources, the selected election's code and
 * year from stored preferences, and a Volley disk cache sized from preferences. The constructor
 * loads local data first and then preferences. carregarConfigMobile writes a server-sent cache
 * lifetime into preferences and reloads it. parseIgnoreCacheHeaders builds cache entries from that
 * lifetime, which lives in a static field, so its value comes from the most recent
 * carregarPreference call on any instance.
 */
package br.jus.tse.resultados.aplication;

import android.content.Context;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.manager.dto.EleicaoDTO;
import br.jus.tse.resultados.servico.dto.ConfigRestDTO;
import br.jus.tse.resultados.util.DataUtil;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * Classe para armazenar dados de configurações utilizados globalmente.
 *
 */
public class Config {

    private Context context;

    private String codigoEleicao;

    private String ambiente;

    private String ano;

    /**
     * Created on the first getInstance call; the Context passed then is the one kept for every
     * later call.
     */
    private static Config instance = null;

    public static Config getInstance(Context context){
        if (instance == null){
            instance = new Config(context);
        }
        return instance;
    }

    public Config(Context context){
        this.context = context;
        carregarDadosLocais();
        carregarPreference();
    }

    /**
     * Método responsável por setar os dados locais nos atributos da classe.
     */
    public void carregarDadosLocais(){
        this.ambiente = context.getString(R.string.ambiente);
        EleicaoDTO eleicaoDTO = PreferencesApp.getInstance(context).getEleicaoSelecionado();
        // With no stored election, codigoEleicao and ano stay null.
        if (eleicaoDTO != null){
            this.codigoEleicao = String.valueOf(eleicaoDTO.getCodigoEleicao());
            // ano holds the election date formatted with DataUtil.sdfAno.
            this.ano           = DataUtil.sdfAno.format(eleicaoDTO.getData());
        }
    }

    public void carregarPreference(){
        // Both values go into static fields, so they are shared with the static
        // parseIgnoreCacheHeaders.
        tamanhoCache = PreferencesApp.getInstance(context).getTamnhoCache();
        tempoVidaCache = PreferencesApp.getInstance(context).getTempoVidaCache();

        // Each call replaces the cache with a new DiskBasedCache in the app cache directory; with
        // the default size of 100 this is 100 * 1024 * 1024 = 104,857,600 bytes.
        setCache(new DiskBasedCache(context.getCacheDir(), 1024 * 1024 * tamanhoCache)); // tamanhoCache em MB
    }

    /**
     * Método responsável por verificar se vem dados de configuração do servidor Alteração no tempo de vida do Cache
     */
    public void carregarConfigMobile(ConfigRestDTO configRestDTO){

        // A null DTO leaves the preferences and the cache unchanged.
        if (configRestDTO != null) {

            // A lifetime of zero or less falls back to the default of 5 minutes.
            PreferencesApp.getInstance(context).setTempoVidaCache(configRestDTO.getTempoDeVidaCache() > 0
                    ? configRestDTO.getTempoDeVidaCache() : PreferencesApp.DEFAULT_TEMPO_DE_VIDA_CACHE);

            // Reloads so the new lifetime reaches the static field; the size is reread unchanged
            // and the cache object is rebuilt.
            carregarPreference();
        }
    }

    private static int tamanhoCache;
    private static int tempoVidaCache;

    private Cache cache;

    public static Cache.Entry parseIgnoreCacheHeaders(NetworkResponse response) {
        // Converts minutes to milliseconds; the default of 5 gives 300,000 ms.
        final long cacheHitButRefreshed = 1000 * 60 * tempoVidaCache; // in MINUTOS cache will be hit,
                                                                         // but also refreshed
                                                                         // on background
        final long cacheExpired = 24 * 60 * 60 * 1000; // in 24 hours this cache entry
                                                       // expires completely

        long now = System.currentTimeMillis();
        final Map<String, String> headers = response.headers;
        long serverDate = 0;
        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            // Without a Date header, serverDate stays 0.
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        serverEtag = headers.get("ETag");

        // Expiry is counted from the local clock, not from the response's cache headers. Example
        // with lifetime 5: after 5 minutes the entry is still served but refreshed, and after
        // 86,400,000 ms (24 hours) it expires completely.
        final long softExpire = now + cacheHitButRefreshed;
        final long ttl = now + cacheExpired;

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;

        return entry;

    }

    /**
     * Only set and read through its accessors here.
     */
    private boolean panico;

    //GETTERS AND SETTERS
    public String getCodigoEleicao() {
        return codigoEleicao;
    }

    public void setCodigoEleicao(String codigoEleicao) {
        this.codigoEleicao = codigoEleicao;
    }

    public String getAmbiente() {
        return ambiente;
    }

    public void setAmbiente(String ambiente) {
        this.ambiente = ambiente;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
    }

    public Cache getCache() {
        return cache;
    }

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    public boolean isPanico() {
        return panico;
    }

    public void setPanico(boolean panico) {
        this.panico = panico;
    }
}
