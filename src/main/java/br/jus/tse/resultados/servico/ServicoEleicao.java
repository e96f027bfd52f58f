/*
 * Loads the list of elections for a state from the per-uf config endpoint, using a cached
 * JSON-array GET parsed into EleicaoRestDTO. Both methods call the same URL. One returns the whole
 * list. The other picks the entry whose code equals the codigoEleicao read from Config. Each
 * lowercases uf for the URL but hands the uf as given back to the listener. Network and parse
 * failures both end in onError.
 */
package br.jus.tse.resultados.servico;

import android.content.Context;

import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.servico.dto.EleicaoRestDTO;
import br.jus.tse.resultados.servico.request.JsonArrayRequestCache;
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

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class ServicoEleicao extends AbstractBaseServico {

    public ServicoEleicao(Context context) {
        super(context);
    }

    @Override
    public RequestQueue getRequestQueue() {
        // The queue is created once per instance on the shared Config cache. Every method reuses
        // it.
        if (requestQueue == null) {
            Cache cache = Config.getInstance(context).getCache();
            Network network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(cache, network);
        }
        return requestQueue;
    }

    public void recuperarListaEleicaoPorUf(final String uf, final ServicoEleicaoContract.OnListaEleicaoListener listener) {
        // Only the URL uses the lowercase form; the listener still gets the original uf.
        String url = getUrlConfig(uf.toLowerCase());
        LogUtil.i(this, "ServicoEleicao.recuperarEleicaoPorCodigoEleicao.url: " + url);

        JsonArrayRequestCache request = new JsonArrayRequestCache(Request.Method.GET, url, new JSONArray(), new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray jsonArrayRequest) {
                // Parse exceptions go to onError as network errors do.
                // Arrays.asList gives a fixed-size list, and an empty array gives an empty list.
                try {
                    List<EleicaoRestDTO> listEleicaoDTO = Arrays.asList(gson.fromJson(jsonArrayRequest.toString(), EleicaoRestDTO[].class));
                    listener.onSuccess(uf, listEleicaoDTO);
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

        // Sets a 5000 ms timeout with one retry at the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        getRequestQueue().add(request);
        // Restarts the dispatchers so the request just queued is processed.
        getRequestQueue().start();
    }

    /**
     * The code to match comes from the inherited codigoEleicao field, not from a parameter.
     */
    public void recuperarEleicaoPorUfAndCodigo(final String uf, final ServicoEleicaoContract.OnEleicaoListener listener) {
        String url = getUrlConfig(uf.toLowerCase());
        LogUtil.i(this, "ServicoEleicao.recuperarEleicaoPorCodigoEleicao.url: " + url);

        JsonArrayRequestCache request = new JsonArrayRequestCache(Request.Method.GET, url, new JSONArray(), new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray jsonArrayRequest) {
                List<EleicaoRestDTO> listEleicaoDTO;
                try {
                    listEleicaoDTO = Arrays.asList(gson.fromJson(jsonArrayRequest.toString(), EleicaoRestDTO[].class));
                } catch (Exception e) {
                    // Parse exceptions go to onError as network errors do.
                    listener.onError(e);
                    return;
                }

                // Stays null when nothing matches, including for an empty list. onSuccess then
                // receives null instead of onError being called.
                EleicaoRestDTO eleicao = null;
                for (EleicaoRestDTO eleicaoDTO : listEleicaoDTO) {
                    // When several entries share the code, the first one in server order wins.
                    if (eleicaoDTO.getCodigo().equals(codigoEleicao)) {
                        eleicao = eleicaoDTO;
                        break;
                    }
                }

                // This call sits outside the try, so an exception thrown by the listener is not
                // turned into onError, unlike in the list method.
                listener.onSuccess(uf, eleicao);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error);
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
        getRequestQueue().add(request);
        getRequestQueue().start();
    }


}
