/*
 * Shows a waiting screen that polls connectivity once per second through a main-thread Handler,
 * with the activity itself posted as the Runnable. When a connection appears, polling stops and
 * the remote config is fetched. A config with a non-null Android panic value, or a failed request,
 * opens the panic screen. Otherwise the config is loaded and MainActivity is started. onDestroy
 * removes the pending Runnable so polling cannot outlive the activity.
 */
package br.jus.tse.resultados;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.bo.PanicoBO;
import br.jus.tse.resultados.servico.ServicoConfig;
import br.jus.tse.resultados.servico.ServicoConfigContract;
import br.jus.tse.resultados.servico.dto.ConfigRestDTO;
import br.jus.tse.resultados.util.ConexaoUtil;
import br.jus.tse.resultados.util.LogUtil;

public class SemConexaoActivity extends AppCompatActivity implements Runnable {
    private TextView txtIconeAlerta;
    /**
     * Cleared once a connection is found, so run() stops reposting itself.
     */
    private boolean isVerificarConecao = true;
    private Handler threadVerificarConecao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sem_conexao);
        localizarComponentes();
        adicionarIcone();
        threadVerificarConecao();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        threadVerificarConecao.removeCallbacks(this);
    }

    private void localizarComponentes() {
        txtIconeAlerta = findViewById(R.id.icone_alerta);
    }

    private void adicionarIcone() {
        Typeface ionicons = Typeface.createFromAsset(getAssets(), "ionicons.ttf");
        txtIconeAlerta.setTypeface(ionicons);
        txtIconeAlerta.setText(R.string.icone_alerta);
    }

    private void threadVerificarConecao() {
        isVerificarConecao = true;
        // Created in onCreate, so the Handler is bound to the main thread and each run() executes
        // on the UI thread.
        threadVerificarConecao = new Handler();
        threadVerificarConecao.post(this);
    }

    @Override
    public void run() {
        if (isVerificarConecao) {
            verificaConexao();
            threadVerificarConecao.postDelayed(this, 1000);
        }
    }

    private void verificaConexao() {
        if (ConexaoUtil.verificarConexao(getBaseContext())) {
            // The flag is cleared before the config request starts, so the next tick stops even
            // while the request is still pending.
            isVerificarConecao = false;
            consultarPanico();
        }
    }

    private void consultarPanico() {
        try {
            ServicoConfig servicoConfig = new ServicoConfig(getBaseContext());
            servicoConfig.recuperarConfig(new ServicoConfigContract() {
                @Override
                public void onSuccess(ConfigRestDTO configRestDTO) {
                    LogUtil.i(this, "recuperarConfig.success: " + configRestDTO.getPanicoAndroid());
                    // Here any non-null getPanicoAndroid counts as panic, rather than going
                    // through PanicoBO.isPanico as SplashActivity does.
                    if (configRestDTO.getPanicoAndroid() != null) {
                        PanicoBO.showPanico(getBaseContext());
                        finish();
                    } else {
                        Config.getInstance(getBaseContext()).carregarConfigMobile(configRestDTO);
                        showApp();
                    }
                }

                @Override
                public void onError(final Exception exception) {
                    LogUtil.e(this, "recuperarConfig.error: " + exception);
                    // A failed config request is treated the same as a panic response.
                    PanicoBO.showPanico(getBaseContext());
                    finish();
                }
            });
        } catch (Exception e) {
            LogUtil.e(this, "carregarPanico.error: " + e);
        }
    }

    private void showApp() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            LogUtil.e(this, "showPanico.error: " + e);
        }
    }
}
