/*
 * Fetches the mobile configuration with a GET through JsonObjectRequestCache and parses the JSON
 * object into ConfigRestDTO with the shared Gson. The result goes to a ServicoConfigContract. A
 * Volley error reaches onError, and so does any exception thrown while parsing or inside the
 * listener's onSuccess.
 */
package br.jus.tse.resultados.servico;

import android.content.Context;

import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.servico.dto.ConfigRestDTO;
import br.jus.tse.resultados.servico.request.JsonObjectRequestCache;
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
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class ServicoConfig extends AbstractBaseServico {

    public ServicoConfig(Context context) {
        super(context);
    }

    @Override
    public RequestQueue getRequestQueue() {
        // The queue is built once per instance, on Config's shared cache and a HurlStack network.
        // It is started only when a request is sent.
        if (requestQueue == null) {
            Cache cache = Config.getInstance(context).getCache();
            Network network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(cache, network);
        }
        return requestQueue;
    }

    public void recuperarConfig(final ServicoConfigContract listener) {
        String url = getUrlConfigMobile();
        LogUtil.i(this, "ServicoConfig.recuperarConfig.url: " + url);

        JsonObjectRequest request = new JsonObjectRequestCache(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The object is turned back into text so that Gson can map it onto the DTO.
                    ConfigRestDTO configRestDTO = gson.fromJson(response.toString(), ConfigRestDTO.class);
                    listener.onSuccess(configRestDTO);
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

        // Sets a 5000 ms timeout, one retry and a backoff multiplier of 1, so the retry also waits
        // 5000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        getRequestQueue().add(request);
        // Volley's start stops any running dispatchers and starts new ones, which then take the
        // request just added.
        getRequestQueue().start();
    }

}
