/*
 * Drives the saved-scope screen end to end. It saves two cargos for SP, opens the screen from the
 * navigation menu and checks the flattened rows: the UF, then each cargo followed by its
 * municípios. It taps a município to reach the results pager, then uses the edit menu to tick rows
 * and delete them. The helpers abrirTela, clicar and textos work through the adapter's freshly
 * built row views, so each check reads the adapter's current data without needing a laid-out list.
 */
package br.jus.tse.resultados;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.jus.tse.resultados.fragment.EditarAbrangenciaFragment;
import br.jus.tse.resultados.fragment.ResultadoFragment;
import br.jus.tse.resultados.manager.ResultadoManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the saved-scope screen, its tap to the results and its edit mode. */
@RunWith(RobolectricTestRunner.class)
public class EditarAbrangenciaTest extends TesteApp {

    /**
     * Set once per test before any helper runs, because abrirTela and the menu clicks all act on
     * this activity.
     */
    private MainActivity main;

    @Test
    public void abrangenciasSalvasAbremResultadoEApagamMarcadas() throws Exception {
        escolherEleicao();
        salvar("SP", "São Paulo", cargo(3, "Governador", 71072, "São Paulo", 69698, "Ribeirão Preto"), cargo(5, "Senador", 62910, "Campinas"));

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView lista = abrirTela();
        // Rows follow save order: 0 São Paulo (UF), 1 Governador, 2 São Paulo, 3 Ribeirão Preto, 4
        // Senador, 5 Campinas.
        assertEquals(Arrays.asList("São Paulo", "Governador", "São Paulo", "Ribeirão Preto", "Senador", "Campinas"), textos(lista));

        // Row 5 is Campinas under Senador; tapping a município row must swap the container to
        // ResultadoFragment on the page the test expects at index 2.
        clicar(lista, 5);
        // Lets the fragment transaction started by the tap commit before the container is
        // inspected.
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ResultadoFragment);
        assertEquals(2, main.getPaginaResultaAtual());

        // Reopening the screen inflates a new ListView, so the old reference would no longer
        // reflect menu actions.
        lista = abrirTela();
        shadowOf(main).clickMenuItem(R.id.menu_editar);
        // Edit mode shows each row's checkbox; cancel sets it back to INVISIBLE, not GONE, so rows
        // keep their width.
        assertEquals(View.VISIBLE, lista.getAdapter().getView(2, null, lista).findViewById(R.id.checkBox1).getVisibility());
        shadowOf(main).clickMenuItem(R.id.menu_cancelar);
        assertEquals(View.INVISIBLE, lista.getAdapter().getView(2, null, lista).findViewById(R.id.checkBox1).getVisibility());

        shadowOf(main).clickMenuItem(R.id.menu_editar);
        clicar(lista, 1); // Governador ticks its two municípios
        clicar(lista, 3); // untick Ribeirão Preto
        shadowOf(main).clickMenuItem(R.id.menu_salvar);
        // Only the São Paulo município row is gone. Ticking a cargo ticks all its municípios, and
        // a later tap on one município unticks just that row.
        assertEquals(Arrays.asList("São Paulo", "Governador", "Ribeirão Preto", "Senador", "Campinas"), textos(lista));

        shadowOf(main).clickMenuItem(R.id.menu_editar);
        clicar(lista, 0); // the UF ticks all
        shadowOf(main).clickMenuItem(R.id.menu_salvar);
        // Ticking the UF row ticks everything under it, so saving deletes the whole UF; with no UF
        // left the empty-scope message shows.
        assertTrue(new ResultadoManager().listarUFs().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_msg_sem_abrangencia).getVisibility());
    }

    private ListView abrirTela() {
        shadowOf(main).clickMenuItem(R.id.nav_abrangencia);
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EditarAbrangenciaFragment);
        return (ListView) main.findViewById(R.id.lista_resultados_selecionados);
    }

    /**
     * The position is passed as both position and id, and the row view is built by the adapter
     * rather than taken from the laid-out list.
     */
    private static void clicar(ListView lista, int posicao) {
        lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao, posicao);
    }

    /**
     * Reads textView1 of every adapter row in order; it is used to compare the whole flattened
     * list at once.
     */
    private static List<String> textos(ListView lista) {
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            textos.add(((TextView) lista.getAdapter().getView(i, null, lista).findViewById(R.id.textView1)).getText().toString());
        }
        return textos;
    }
}
