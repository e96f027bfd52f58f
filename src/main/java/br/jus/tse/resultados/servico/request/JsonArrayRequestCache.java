package br.jus.tse.resultados.servico.request;

import br.jus.tse.resultados.aplication.Config;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Volley array request that differs from the base class only in how the cache entry of a
 * successful response is built.
 */
public class JsonArrayRequestCache extends JsonArrayRequest {


    /**
     * Cria a requisicao Json Array Request
     *
     * @param url url completa da requisicao
     * @param listener listener de resposta
     * @param errorListener listener de erro
     */
    public JsonArrayRequestCache(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }


    /**
     * Cria a requisicao Json Array Request
     *
     * @param method metodo da requisicao
     * @param url url completa da requisicao
     * @param jsonRequest requisicao Json
     * @param listener listener de resposta
     * @param errorListener listener de erro
     */
    public JsonArrayRequestCache(int method, String url, JSONArray jsonRequest, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }



    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {

        Response<JSONArray> push;
        try {

            String json = new String(response.data);
            JSONArray json2 = new JSONArray(json);

            // The cache entry comes from Config.parseIgnoreCacheHeaders instead of Volley's usual
            // header-based parsing. The parsed array is delivered unchanged.
            push = Response.success(json2, Config.parseIgnoreCacheHeaders(response));
        } catch (JSONException je) {
            push = Response.error(new ParseError(je));
        } catch (JsonSyntaxException jse) {
            push = Response.error(new ParseError(jse));
        } catch (Exception e) {
            // Any other failure, including a null body, is also reported as a ParseError, so the
            // error listener is the only failure path.
            push = Response.error(new ParseError(e));
        }
        return push;
    }

}
