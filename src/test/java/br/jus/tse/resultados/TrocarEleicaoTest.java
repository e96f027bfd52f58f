/*
 * Checks the election choice MainActivity offers when no election is stored, against the server's
 * per-UF election files. The first test adds an election with a code outside the allowed set to
 * the DF file and waits for the list. It checks that only 426 and 427 are listed, confirms 426 in
 * the dialog, and verifies what is stored and where the app goes next. The second test hides both
 * UF files and expects the error layout. Both restore the files in finally because the data copy
 * is shared by later tests.
 */
package br.jus.tse.resultados;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.jus.tse.resultados.adapter.helper.ItemEleicao;
import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.fragment.EditarAbrangenciaFragment;
import br.jus.tse.resultados.manager.dto.EleicaoDTO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: choosing the election on MainActivity's first run. */
@RunWith(RobolectricTestRunner.class)
public class TrocarEleicaoTest extends TesteApp {

    @Test
    public void listaSoAsPermitidasEGuardaAEscolha() throws Exception {
        File df = new File(dados, "simulado/config/df/eleicoes.json");
        byte[] original = Files.readAllBytes(df.toPath());
        // DF also serves an election whose code is not allowed
        Files.write(df.toPath(), new String(original, "UTF-8").replaceFirst("\\[",
                "[{\"cd\":\"999\",\"nm\":\"Outra\",\"t\":\"1\",\"tp\":\"1\",\"dt\":\"07/10/2018\",\"abr\":[{\"cd\":\"DF\",\"cp\":[]}]},").getBytes("UTF-8"));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView lista = main.findViewById(R.id.lista_eleicoes);
            // The adapter is set only when the asynchronous election load finishes.
            esperar(() -> lista.getAdapter() != null);
            List<String> codigos = new ArrayList<>();
            for (int i = 0; i < lista.getAdapter().getCount(); i++) {
                codigos.add(((ItemEleicao) lista.getAdapter().getItem(i)).getCodigoEleicao());
            }
            // The position is taken before sorting, because sorting reorders codigos but not the
            // adapter.
            int posicao = codigos.indexOf("426");
            codigos.sort(null);
            // The injected 999 is left out, and each allowed code appears once although both UF
            // files are read.
            assertEquals(Arrays.asList("426", "427"), codigos);

            // The tap opens a confirmation dialog; its title sits in the custom layout's
            // txt_titulo.
            lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao, posicao);
            Dialog confirmacao = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(R.string.alerta_titulo_selecionar_eleicao),
                    ((TextView) confirmacao.findViewById(R.id.txt_titulo)).getText().toString());
            confirmacao.findViewById(R.id.btn_positive).performClick();
            // Runs the work the positive button posts before the stored choice is read.
            shadowOf(getMainLooper()).idle();

            EleicaoDTO escolhida = PreferencesApp.getInstance(main).getEleicaoSelecionado();
            assertEquals(426, escolhida.getCodigoEleicao());
            // Sorted so the order in which the UFs were gathered does not matter; the stored
            // election lists both UFs that serve it.
            List<String> ufs = new ArrayList<>(escolhida.getListaAbrangencias());
            ufs.sort(null);
            assertEquals(Arrays.asList("DF", "SP"), ufs);
            // Config now reports the chosen code as unpadded text.
            assertEquals("426", Config.getInstance(main).getCodigoEleicao());
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EditarAbrangenciaFragment);
            // nothing saved yet: the saved-scope screen sends on to adding a scope
            assertEquals(AdicionarAbrangenciaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Files.write(df.toPath(), original);
        }
    }

    @Test
    public void semEleicaoMostraOErro() throws Exception {
        File df = new File(dados, "simulado/config/df/eleicoes.json"), sp = new File(dados, "simulado/config/sp/eleicoes.json");
        // Renaming keeps the files' bytes for the restore; the assertion stops the test if either
        // rename fails.
        assertTrue(df.renameTo(new File(df + ".x")) && sp.renameTo(new File(sp + ".x")));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View erro = main.findViewById(R.id.layout_erro_requisicao);
            // Both UF files missing must show the error layout and set the list to GONE.
            esperar(() -> erro.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, main.findViewById(R.id.lista_eleicoes).getVisibility());
        } finally {
            new File(df + ".x").renameTo(df);
            new File(sp + ".x").renameTo(sp);
        }
    }
}
