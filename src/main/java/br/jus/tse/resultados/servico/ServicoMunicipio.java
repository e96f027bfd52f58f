/*
 * Fetches a state's municipality list from the per-uf config URL, which carries the year,
 * environment and padded election code. The JSON array is parsed into MunicipioRestDTO and
 * reported through ServicoMunicipioContract. This service uses Volley's plain JsonArrayRequest
 * rather than one of the cache subclasses the other services use.
 */
package br.jus.tse.resultados.servico;

import android.content.Context;

import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.servico.dto.MunicipioRestDTO;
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
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class ServicoMunicipio extends AbstractBaseServico {

    public ServicoMunicipio(Context context) {
        super(context);
    }

    @Override
    public RequestQueue getRequestQueue() {
        // The queue is built once per instance on the shared Config cache and a HurlStack network.
        if (requestQueue == null) {
            Cache cache = Config.getInstance(context).getCache();
            Network network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(cache, network);
        }
        return requestQueue;
    }

    public void recuperarMunicipios(final String uf, final ServicoMunicipioContract listener) {
        // The state code goes into the URL in lowercase.
        String url = getUrlConfigUF(uf.toLowerCase());
        LogUtil.i(this, "ServicoMunicipio.recuperarMunicipios.url: " + url);

        // A plain JsonArrayRequest, so caching follows Volley's default handling of the HTTP cache
        // headers against the queue's cache.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, new JSONArray(), new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray jsonArrayRequest) {
                // Parse exceptions go to onError as network errors do; the list is fixed-size.
                try {
                    List<MunicipioRestDTO> listMunicipioDTO = Arrays.asList(gson.fromJson(jsonArrayRequest.toString(), MunicipioRestDTO[].class));
                    // This call is inside the try, so an exception thrown by the listener is also
                    // reported through onError.
                    listener.onSuccess(listMunicipioDTO);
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

        // Sets a 5000 ms timeout and one retry; a multiplier of 1 keeps the retry at 5000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        getRequestQueue().add(request);
        // Volley's start restarts the dispatchers, which then take the queued request.
        getRequestQueue().start();
    }

}
