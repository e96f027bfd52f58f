package br.jus.tse.resultados.servico.request;

import br.jus.tse.resultados.aplication.Config;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object counterpart of JsonArrayRequestCache. It parses the same way and builds the same cache
 * entry, but the body must be a JSON object.
 */
public class JsonObjectRequestCache extends JsonObjectRequest {


    /* Cliente GSON para parsing */
    private Gson gson;


    /**
     * Cria a requisicao Json Object Request.
     *
     * @param method metodo da requisicao
     * @param url url completa da requisicao
     * @param jsonRequest requisicao Json
     * @param listener listener de resposta
     * @param errorListener listener de erro
     */
    public JsonObjectRequestCache(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

        GsonBuilder gsonBuilder = new GsonBuilder();
        this.gson = gsonBuilder.create();
    }


    /**
     * Cria a requisicao Json Object Request.
     *
     * @param url url completa da requisicao
     * @param jsonRequest requisicao Json
     * @param listener listener de resposta
     * @param errorListener listener de erro
     */
    public JsonObjectRequestCache(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);

        GsonBuilder gsonBuilder = new GsonBuilder();
        this.gson = gsonBuilder.create();
    }




    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        Response<JSONObject> push;
        try {

            String json = new String(response.data);
            // A body holding a JSON array or a bare value fails here with JSONException and
            // becomes a ParseError.
            JSONObject json2 = new JSONObject(json);

            // The cache entry is built by Config.parseIgnoreCacheHeaders, not from the response
            // headers as the base request would build it.
            push = Response.success(json2, Config.parseIgnoreCacheHeaders(response));
        } catch (JSONException je) {
            push = Response.error(new ParseError(je));
        } catch (JsonSyntaxException jse) {
            push = Response.error(new ParseError(jse));
        } catch (Exception e) {
            // Every exception ends as a ParseError, so parsing never throws back into Volley.
            push = Response.error(new ParseError(e));
        }
        return push;
    }

}
