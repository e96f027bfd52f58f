/*
 * Base for the REST clients. It holds the context and a Gson that parses dates as yyyy-MM-dd. It
 * also holds the year, environment and election code, read once from Config when the object is
 * built. Endpoint URLs are made by appending a filled format-string resource to the context URL
 * resource. Each subclass supplies its own RequestQueue.
 */
package br.jus.tse.resultados.servico;

import android.content.Context;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.aplication.Config;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;

public abstract class AbstractBaseServico {

    protected Context context;
    protected Gson gson;
    protected RequestQueue requestQueue;
    /**
     * This value and the two below are fixed at construction, so later Config changes do not reach
     * an existing instance.
     */
    protected String ano;
    protected String ambiente;
    protected String codigoEleicao;

    public AbstractBaseServico(Context context) {
        this.context = context;
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        ano = Config.getInstance(context).getAno();
        ambiente = Config.getInstance(context).getAmbiente();
        codigoEleicao = Config.getInstance(context).getCodigoEleicao();
    }

    public abstract RequestQueue getRequestQueue();

    protected String getUrlContext() {
        return context.getString(R.string.url_contexto);
    }

    protected String getUrlConfigMobile() {
        return getUrlContext() + String.format(context.getString(R.string.url_conf_mobile), ambiente);
    }

    protected String getUrlConfig(String uf) {
        return getUrlContext() + String.format(context.getString(R.string.url_config), ambiente, uf);
    }

    protected String getUrlConfigUF(String uf) {
        // The arguments follow the placeholder order of the resource: year, environment, raw
        // election code, uf, then the padded election code.
        return getUrlContext() + String.format(context.getString(R.string.url_config_uf), ano, ambiente, codigoEleicao, uf, codigoEleicaoFormata(codigoEleicao));
    }

    protected String getUrlResultadoMunicipal(String uf, long codigoMunicipio, long codigoCargo) {
        return getUrlContext() + String.format(context.getString(R.string.url_resultado_municipal), ano, ambiente, codigoEleicao, uf,
                codigoMunicipioFormata(codigoMunicipio), codigoCargoFormata(codigoCargo), codigoEleicaoFormata(codigoEleicao));
    }

    /**
     * Parses the code as an int and pads it to six digits, so "544" becomes "000544". A
     * non-numeric code throws NumberFormatException.
     */
    public static String codigoEleicaoFormata(String codigoEleicao) {
        int codigo = Integer.parseInt(codigoEleicao);
        return String.format("%06d", codigo);
    }

    public static String codigoMunicipioFormata(long codigoMunicipio) {
        // Pads to at least five digits, so 7107 becomes "07107". Longer numbers are kept whole.
        DecimalFormat df = new DecimalFormat("00000");
        return df.format(codigoMunicipio);
    }

    public static String codigoCargoFormata(long codigoCargo) {
        // Pads to at least four digits, so 11 becomes "0011".
        DecimalFormat df = new DecimalFormat("0000");
        return df.format(codigoCargo);
    }

}
