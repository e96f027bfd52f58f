package br.jus.tse.resultados.servico.request;

import br.jus.tse.resultados.aplication.Config;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * String counterpart of JsonArrayRequestCache: the body is delivered as text, with the same cache
 * entry.
 */
public class StringRequestCache extends StringRequest {

    /**
     * Cria a requisicao String Request.
     *
     * @param method metodo da requisicao
     * @param url url completa da requisicao
     * @param listener listener de resposta
     * @param errorListener listener de erro
     */
    public StringRequestCache(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        Response<String> push;
        try {
            push = Response.success(new String(response.data), Config.parseIgnoreCacheHeaders(response));
        } catch (Exception e) {
            push = Response.error(new ParseError(e));
        }
        return push;
    }

}
