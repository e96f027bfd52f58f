/*
 * Saves the user's selected result to the local database off the main thread. It shows a progress
 * dialog first, passes the first UfDTO to ResultadoManager in the background, then hides the
 * dialog and closes the activity.
 */
package br.jus.tse.resultados.async;

import android.app.Activity;
import android.os.AsyncTask;

import br.jus.tse.resultados.R;
import br.jus.tse.resultados.manager.ResultadoManager;
import br.jus.tse.resultados.manager.dto.UfDTO;
import br.jus.tse.resultados.util.DialogUtil;

/**
 * Classe para salvar em  BD local o resultado das opcoes selecionadas.
 */
public class SalvarResultadoEmBackground extends AsyncTask<UfDTO,UfDTO,Void> {

    Activity activity;

    public SalvarResultadoEmBackground(Activity activity){
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        DialogUtil.getInstance().showProgressBar(activity,activity.getString(R.string.alerta_salvando_selecao));
    }

    @Override
    protected Void doInBackground(UfDTO... ufDTOs) {
        ResultadoManager resultadoManager = new ResultadoManager();
        // Only the first argument is saved, so execute needs at least one UfDTO or this index
        // throws.
        resultadoManager.salvarResultadoSelecionado(ufDTOs[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        DialogUtil.getInstance().hideProgressBar();
        // Runs on the main thread after the save, so the screen closes only when saving is done.
        activity.finish();
    }
}
