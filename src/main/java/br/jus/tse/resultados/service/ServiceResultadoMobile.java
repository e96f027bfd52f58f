/*
 * Runs a polling loop for as long as the service lives, using the stored cache lifetime as the
 * interval in minutes. onCreate reads that value and posts the first run to a Handler at once.
 * Each run sends an action-only "BroadcastConfigMobile" broadcast and then a "BroadcastResultado"
 * one, so registered receivers refresh configuration and results. The run then reposts itself
 * while isAplicacaoAtivo is true. onDestroy clears the flag, which ends the loop at the next run.
 */
package br.jus.tse.resultados.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.util.LogUtil;

public class ServiceResultadoMobile extends Service implements Runnable {
    /**
     * Read by run to decide whether to reschedule. It is set in carregarConfiguracao and
     * onStartCommand and cleared in onDestroy.
     */
    private boolean isAplicacaoAtivo = false;
    /**
     * Minutes between runs. It keeps the default until carregarConfiguracao replaces it with the
     * stored value.
     */
    private int tempoRequisicao = PreferencesApp.DEFAULT_TEMPO_DE_VIDA_CACHE; //minutos
    /**
     * Counts runs for the log line only.
     */
    private int count = 0;
    /**
     * Null until carregarConfiguracao creates it on the thread running onCreate, so the runs
     * happen on that thread's looper.
     */
    private Handler timer;

    public ServiceResultadoMobile() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(this, "ServiceResultadoMobile.onCreate.... ");
        carregarConfiguracao();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isAplicacaoAtivo = true;

        return super.onStartCommand(intent, flags, startId);
    }

    public void carregarConfiguracao() {
        try {
            int tempoVidaCache = PreferencesApp.getInstance(getBaseContext()).getTempoVidaCache();
            // A zero or negative cache lifetime falls back to the default; the same value is the
            // polling interval in minutes.
            tempoVidaCache = tempoVidaCache <= 0 ? PreferencesApp.DEFAULT_TEMPO_DE_VIDA_CACHE : tempoVidaCache;
            tempoRequisicao = tempoVidaCache;

            isAplicacaoAtivo = true;
            timer = new Handler();
            // The first round runs without delay; later rounds are scheduled by run itself.
            timer.post(this);
        } catch (Exception e) {
            LogUtil.e(this, "ServiceResultadoMobile.carregarConfiguracao.error:  " + e);
        }
    }

    @Override
    public void onDestroy() {
        // The callback already queued is not removed; it runs once more, sees false and does not
        // repost.
        isAplicacaoAtivo = false;

        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only started.
        return null;
    }

    @Override
    public void run() {
        if (isAplicacaoAtivo) {
            consultarServices();

            // The delay is in milliseconds: with 5 minutes, 60000 * 5 gives 300000 ms. It is
            // posted after the broadcasts, so the interval counts from the end of each round.
            timer.postDelayed(this, 60000 * tempoRequisicao);
        }
    }

    public void consultarServices() {
        try {
            LogUtil.i(this, "ServiceResultadoMobile.consultarServices.... " + count++);
            consultarConfigMobile();
            atualizarResultados();
        } catch (Exception e) {
            LogUtil.e(this, "ServiceResultadoMobile.consultarServices.error:  " + e);
        }
    }

    private void consultarConfigMobile() {
        Intent intent = new Intent();
        intent.setAction("BroadcastConfigMobile");
        sendBroadcast(intent);
    }

    private void atualizarResultados() {
        Intent intent = new Intent();
        intent.setAction("BroadcastResultado");
        sendBroadcast(intent);
    }

}
