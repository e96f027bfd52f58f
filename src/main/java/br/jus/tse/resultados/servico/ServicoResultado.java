/*
 * Fetches the result for one office in one municipality. The URL is built from the lowercased uf,
 * the municipality padded to five digits and the office padded to four. The request goes through
 * StringRequestCache, and the body is parsed with Gson into ResultadoRestDTO. Network errors,
 * parse errors and exceptions from the listener's onSuccess all reach onError.
 */
package br.jus.tse.resultados.servico;

import android.content.Context;

import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.servico.dto.ResultadoRestDTO;
import br.jus.tse.resultados.servico.request.StringRequestCache;
import br.jus.tse.resultados.util.LogUtil;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;

public class ServicoResultado extends AbstractBaseServico {

    public ServicoResultado(Context context) {
        super(context);
    }

    @Override
    public RequestQueue getRequestQueue() {
        // The queue is built once per instance on the shared Config cache.
        if (requestQueue == null) {
            Cache cache = Config.getInstance(context).getCache();
            Network network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(cache, network);
        }
        return requestQueue;
    }

    /**
     * For example, uf "SP", municipality 71072 and office 11 go into the URL as "sp", "71072" and
     * "0011".
     */
    public void recuperarResultado(final String uf, long codigoMunicipio, long codigoCargo, final ServicoResultadoContract listener) {
        String url = getUrlResultadoMunicipal(uf.toLowerCase(), codigoMunicipio, codigoCargo);
        LogUtil.i(this, "ServicoResultado.recuperarResultado.url: " + url);

        StringRequestCache request = new StringRequestCache(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // The raw body string goes straight to Gson, with no JSON object step as in
                    // ServicoConfig.
                    ResultadoRestDTO resultadoRestDTO = gson.fromJson(response, ResultadoRestDTO.class);
                    listener.onSuccess(resultadoRestDTO);
                } catch (Exception e) {
                    listener.onError(e);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error);
            }
        });

        // Sets a 5000 ms timeout with a single retry at the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        getRequestQueue().add(request);
        // Restarting the queue starts dispatchers that pick up the request just added.
        getRequestQueue().start();
    }

}
