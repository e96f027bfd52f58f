/*
 * Shows a splash that, each time it resumes, waits about a second in an AsyncTask and then
 * requests the remote config. If PanicoBO.isPanico accepts the response, the panic screen opens.
 * Otherwise the config is loaded and MainActivity or SemConexaoActivity opens, depending on
 * connectivity. If the request fails, connectivity decides between SemConexaoActivity and the
 * panic screen. Every branch finishes the splash.
 */
package br.jus.tse.resultados;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.bo.PanicoBO;
import br.jus.tse.resultados.servico.ServicoConfig;
import br.jus.tse.resultados.servico.ServicoConfigContract;
import br.jus.tse.resultados.servico.dto.ConfigRestDTO;
import br.jus.tse.resultados.util.ConexaoUtil;
import br.jus.tse.resultados.util.LogUtil;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before the config request starts.
     */
    private final int sleepTime = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so returning to the splash repeats the delay
        // and the request.
        new InstanciarAppTask().execute();
    }

    private void consultarPanico() {
        try {
            ServicoConfig servicoConfig = new ServicoConfig(getBaseContext());
            servicoConfig.recuperarConfig(new ServicoConfigContract() {
                @Override
                public void onSuccess(ConfigRestDTO configRestDTO) {
                    LogUtil.i(this, "recuperarConfig.success: " + configRestDTO.getPanicoAndroid());
                    if(PanicoBO.isPanico(configRestDTO)) {
                        PanicoBO.showPanico(getBaseContext());
                        finish();
                    } else {
                        Config.getInstance(getBaseContext()).carregarConfigMobile(configRestDTO);
                        openActivity();
                    }
                }

                @Override
                public void onError(final Exception exception) {
                    LogUtil.e(this, "recuperarConfig.error: " + exception);
                    // On error, connectivity decides: no connection leads to the waiting screen,
                    // while a working connection leads to the panic screen.
                    verificarInternetPanico();
                }
            });
        } catch (Exception e) {
            LogUtil.e(this, "carregarPanico.error: " + e);
        }
    }

    private void openActivity() {
        // Connectivity is checked again even after a successful response, so a connection lost in
        // between still leads to SemConexaoActivity.
        if(!ConexaoUtil.verificarConexao(getBaseContext())){
            Intent intent = new Intent(this, SemConexaoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    private void verificarInternetPanico() {
        try {
            if(!ConexaoUtil.verificarConexao(getBaseContext())){
                Intent intent = new Intent(this, SemConexaoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }else{
                PanicoBO.showPanico(getBaseContext());
                finish();
            }
        } catch (Exception e) {
            LogUtil.e(this, "verificarInternet.error: " + e);
        }
    }

    public class InstanciarAppTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An interruption is swallowed, so the delay may end early without any other
                // effect.
                Thread.sleep(sleepTime);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the UI thread, so the config request and the activity starts
            // it triggers begin from the main thread.
            consultarPanico();
        }
    }
}
