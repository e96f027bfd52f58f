/*
 * Shows a single-button screen whose OK button broadcasts a "panico" extra to the
 * MAIN_ACTIVITY_BROADCAST and AdicionarAbrangenciaActivity actions, so those listening activities
 * close, and then closes itself.
 */
package br.jus.tse.resultados;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class PanicoActivity extends AppCompatActivity {

    private Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panico);
        adicionarComponentes();
        adicionarAcoes();
    }

    private void adicionarComponentes() {
        btnOk = findViewById(R.id.btn_ok);
    }

    private void adicionarAcoes() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fehcarApp();
            }
        });
    }

    /**
     * Both broadcasts go out before this activity finishes. The receivers react to the presence of
     * the extra, so the true value is not itself inspected.
     */
    private void fehcarApp() {
        Intent intentMain = new Intent("MAIN_ACTIVITY_BROADCAST");
        intentMain.putExtra("panico", true);
        sendBroadcast(intentMain);
        Intent intentAdicionarAbrangencia = new Intent(AdicionarAbrangenciaActivity.ADICIONAR_ABRANGENCIA_ACTIVITY_BROADCAST);
        intentAdicionarAbrangencia.putExtra("panico", true);
        sendBroadcast(intentAdicionarAbrangencia);
        finish();
    }
}
