/*
 * Drives MainActivity under Robolectric against selections stored by the inherited salvar and
 * cargo helpers, and checks what the results pages and the favourites list show. abrir builds the
 * activity, keeps it and its ViewPager in the fields, then waits until the page text mentions
 * "seções". The later helpers read through those fields, so abrir must run first, except in
 * listaResultadosFavoritos, which builds the activity itself. Rows are read by binding fresh view
 * holders in linha, and nomes and rotulos use linha to collect names and elected labels. The
 * slideshow is moved forward by idling the main looper for a set time.
 */
package br.jus.tse.resultados.fragment;

import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import br.jus.tse.resultados.MainActivity;
import br.jus.tse.resultados.R;
import br.jus.tse.resultados.TesteApp;
import br.jus.tse.resultados.adapter.ViewPagerAdapter;
import br.jus.tse.resultados.adapter.helper.ItemResultadoFavorito;
import br.jus.tse.resultados.adapter.helper.ItemResultadoFavoritoMunicipio;
import br.jus.tse.resultados.manager.FavoritoManager;
import br.jus.tse.resultados.manager.ResultadoManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Results pager (job 8), favourite candidates (job 9), favourite-results list (job 10), row labels. */
@RunWith(RobolectricTestRunner.class)
public class ResultadoFragmentTest extends TesteApp {

    /**
     * Set by abrir and by listaResultadosFavoritos; tela and the menu clicks read it, so they see
     * the activity built last.
     */
    private MainActivity main;
    /**
     * Set only by abrir; pagina dereferences it, so pagina must not run before abrir.
     */
    private ViewPager pager;

    @Before
    public void escolher() {
        // Runs the inherited election choice before every test, ahead of any salvar call.
        escolherEleicao();
    }

    @Test
    public void paginasDeResultado() throws Exception {
        // Three pages follow from the cargo × município pairs: Governador with São Paulo (71072),
        // Governador with Ribeirão Preto (69698), and Senador with Ribeirão Preto. The counter
        // therefore reads "1 de 3", and page 2 shows Ribeirão Preto.
        salvar("SP", "São Paulo", cargo(3, "Governador", 71072, "São Paulo", 69698, "Ribeirão Preto"), cargo(5, "Senador", 69698, "Ribeirão Preto"));
        View pagina = abrir(0);
        assertEquals("1 de 3", texto(tela(), R.id.resultado_pagina));
        assertEquals("Governador", texto(pagina, R.id.resultado_topo_tx_cargo));
        assertEquals("Atualizado em 07/10/2018 às 22:10", texto(pagina, R.id.resultado_topo_txt_data_atualizacao));
        // The pattern accepts a dot or a comma as the decimal mark, so the check holds whatever
        // locale formats 85.00; the figure matches the 170 of 200 sections checked below.
        assertTrue(texto(pagina, R.id.resultado_topo_porcentagem_apurada).matches("85[.,]00% das seções totalizadas"));
        assertEquals("SP", texto(tela(), R.id.txt_abrangencia));
        assertEquals("São Paulo", texto(tela(), R.id.txt_municipio));
        assertEquals(R.mipmap.bandeira_sp, shadowOf(((ImageView) tela().findViewById(R.id.img_bandeira)).getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("1 - Gustavo Albuquerque", "2 - Lúcia Helena Barros", "3 - Ênio Salgado"), nomes(pagina, R.id.recyclerViewResultadoTodos));
        assertEquals(Arrays.asList("Eleito", "", ""), rotulos(pagina, R.id.recyclerViewResultadoTodos, 3));

        SearchView busca = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_pesquisar).getActionView();
        // The query "lucia" keeps Lúcia, so the filter ignores case and the accent; nomes reads
        // the adapter's item count and so sees the filtered list.
        busca.setQuery("lucia", false);
        assertEquals(Arrays.asList("2 - Lúcia Helena Barros"), nomes(pagina, R.id.recyclerViewResultadoTodos));

        // Opening the apuração panel shows the section totals; the vote legend stays hidden for
        // Governador, unlike the Deputado Federal page in rotulosDosCandidatos.
        pagina.findViewById(R.id.icone_apuracao).performClick();
        assertEquals("200", texto(pagina, R.id.txt_total_de_secoes));
        assertTrue(texto(pagina, R.id.txt_total_de_secoes_totalizadas).matches("170 \\(85[.,]00%\\)"));
        assertEquals(View.GONE, pagina.findViewById(R.id.layout_votos_legenda).getVisibility());

        shadowOf(main).clickMenuItem(R.id.menu_iniciar_apresentacao);
        // Fifteen idle seconds advance the slideshow by exactly one page; ten more seconds after
        // stopping leave it there, so stopping cancels the pending tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("2 de 3", texto(tela(), R.id.resultado_pagina));
        assertEquals("Ribeirão Preto", texto(tela(), R.id.txt_municipio));
        shadowOf(main).clickMenuItem(R.id.menu_parar_apresentacao);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("2 de 3", texto(tela(), R.id.resultado_pagina));

        // Page 3 is fetched with pagina, not abrir, because its percentage line reads "Informação
        // indisponível" and the abrir condition on "seções" would never hold.
        pager.setCurrentItem(2);
        pagina = pagina(2);
        assertEquals("3 de 3", texto(tela(), R.id.resultado_pagina));
        assertEquals("Senador", texto(pagina, R.id.resultado_topo_tx_cargo));
        assertEquals("Informação indisponível", texto(pagina, R.id.resultado_topo_porcentagem_apurada));
    }

    @Test
    public void apresentacaoReiniciadaOuRemovida() throws Exception {
        salvar("SP", "São Paulo", cargo(3, "Governador", 71072, "São Paulo", 69698, "Ribeirão Preto"), cargo(5, "Senador", 69698, "Ribeirão Preto"));
        abrir(0);
        FragmentManager fm = main.getSupportFragmentManager();
        // Fetched before the menu clicks so that the same fragment instance can be removed later.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // stopped and started again within one tick: the slideshow keeps its pace
        shadowOf(main).clickMenuItem(R.id.menu_iniciar_apresentacao);
        shadowOf(main).clickMenuItem(R.id.menu_parar_apresentacao);
        shadowOf(main).clickMenuItem(R.id.menu_iniciar_apresentacao);
        // The assertion pins one advance in 15 seconds, so a restart within the same tick must not
        // add a second schedule.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("2 de 3", texto(tela(), R.id.resultado_pagina));

        // removed while it runs: no tick comes after
        ProgressBar progresso = (ProgressBar) main.findViewById(R.id.progresso_apresentacao);
        fm.beginTransaction().remove(fragment).commitNow();
        // The baseline is read after commitNow, so only ticks arriving after the removal could
        // change it; the bar reference stays readable after the fragment is gone.
        int progressoAntes = progresso.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(progressoAntes, progresso.getProgress());
    }

    @Test
    public void itensFavoritosIguaisTemOMesmoHash() {
        ItemResultadoFavorito comMunicipio = new ItemResultadoFavoritoMunicipio();
        // Both items are ItemResultadoFavoritoMunicipio; the variable names only tell which one
        // later gets a município.
        ItemResultadoFavorito semMunicipio = new ItemResultadoFavoritoMunicipio();
        for (ItemResultadoFavorito item : Arrays.asList(comMunicipio, semMunicipio)) {
            item.setCargo("Governador");
            item.setAbrangencia("São Paulo");
        }
        comMunicipio.setMunicipio("Ribeirão Preto");
        // This passes only if equals and hashCode both leave the município out: the set holds the
        // item with Ribeirão Preto and is asked about one without it.
        assertTrue(new HashSet<>(Arrays.asList(comMunicipio)).contains(semMunicipio));
    }

    @Test
    public void candidatoFavorito() throws Exception {
        salvar("SP", "São Paulo", cargo(3, "Governador", 71072, "São Paulo"));
        View pagina = abrir(0);
        // The cargo id comes from the stored data, taking the first UF and its first cargo, which
        // is the only one saved here.
        long idCargo = new ResultadoManager().listarUFs().get(0).getCargos().get(0).getId();
        // Row 1 shows "2 - Lúcia Helena Barros", yet the stored favourite is 13, so favourites
        // keep a value other than the row's shown prefix.
        linha(pagina, R.id.recyclerViewResultadoTodos, 1).findViewById(R.id.icone_candidato_favorito).performClick();
        assertEquals(Arrays.asList(13L), new FavoritoManager().listarFavoritoPorCargo(idCargo));
        // The favourites tab lists only the starred candidate.
        pagina.findViewById(R.id.icone_favoritos).performClick();
        assertEquals(Arrays.asList("2 - Lúcia Helena Barros"), nomes(pagina, R.id.recyclerViewFavoritos));

        // A second tap on the same star removes it, which leaves the cargo with no favourites.
        linha(pagina, R.id.recyclerViewResultadoTodos, 1).findViewById(R.id.icone_candidato_favorito).performClick();
        assertTrue(new FavoritoManager().listarFavoritoPorCargo(idCargo).isEmpty());
    }

    @Test
    public void rotulosDosCandidatos() throws Exception {
        salvar("SP", "São Paulo", cargo(6, "Deputado Federal", 71072, "São Paulo"));
        // Both salvar calls stay stored because the UFs differ, giving page 0 for the SP deputies
        // and page 1 for the DF president.
        salvar("DF", "Distrito Federal", cargo(1, "Presidente", 97012, "Brasília"));
        View deputados = abrir(0);
        // Three of the four deputies show "Eleito"; rotulos turns a hidden label into "" so that
        // rows without a label still line up.
        assertEquals(Arrays.asList("Eleito", "Eleito", "Eleito", ""), rotulos(deputados, R.id.recyclerViewResultadoTodos, 4));
        deputados.findViewById(R.id.icone_apuracao).performClick();
        // For Deputado Federal the apuração panel hides the annulled-votes block and shows the
        // legend, the reverse of the legend check on the Governador page.
        assertEquals(View.GONE, deputados.findViewById(R.id.layout_votos_anulados).getVisibility());
        assertEquals(View.VISIBLE, deputados.findViewById(R.id.layout_votos_legenda).getVisibility());

        final View presidente = pagina(1);
        // pagina waits only for the view; this extra wait lets page 1 load its data before its
        // rows are read, as abrir does for page 0.
        esperar(() -> texto(presidente, R.id.resultado_topo_porcentagem_apurada).contains("seções"));
        // The first two candidates carry "2º turno" instead of "Eleito".
        assertEquals(Arrays.asList("2º turno", "2º turno", "", ""), rotulos(presidente, R.id.recyclerViewResultadoTodos, 4));
        // Row 3 is the null and annulled votes row: its count field holds the caption, its
        // percentage is blank and it shows an information icon.
        View nulo = linha(presidente, R.id.recyclerViewResultadoTodos, 3);
        assertEquals("Votos nulos ou anulados", texto(nulo, R.id.resultado_card_txt_qtd_votos));
        assertEquals("", texto(nulo, R.id.resultado_card_txt_porc_votos));
        assertEquals(View.VISIBLE, nulo.findViewById(R.id.icone_informacao).getVisibility());

        // The radio button switches to a separate list of candidates whose votes count as
        // annulled, here a single one with 800 votes.
        presidente.findViewById(R.id.radio_nulos_anulado).performClick();
        assertEquals(View.VISIBLE, presidente.findViewById(R.id.recyclerViewResultadoNuloAnulado).getVisibility());
        assertEquals(Arrays.asList("4 - Rogério Amaral"), nomes(presidente, R.id.recyclerViewResultadoNuloAnulado));
        nulo = linha(presidente, R.id.recyclerViewResultadoNuloAnulado, 0);
        assertEquals("Indeferido com recurso", texto(nulo, R.id.resultado_card_txt_situacao));
        assertEquals("Votos: 800", texto(nulo, R.id.resultado_card_txt_qtd_votos));
    }

    @Test
    public void listaResultadosFavoritos() throws Exception {
        salvar("SP", "São Paulo", cargo(3, "Governador", 71072, "São Paulo", 69698, "Ribeirão Preto"));
        // The RJ selection reuses the cargo and the município name, with number 1, so the list
        // holds three rows, two of which read Ribeirão Preto.
        salvar("RJ", "Rio de Janeiro", cargo(3, "Governador", 1, "Ribeirão Preto"));
        // Built without abrir because this screen has no results pager to wait on; pager is not
        // used here.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.nav_favoritos);
        // Idling the main looper lets the navigation to the favourites screen finish before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView lista = (ListView) main.findViewById(R.id.lista_resultados_selecionados);
        // getChildCount counts the row views laid out, not the adapter's items.
        assertEquals(3, lista.getChildCount());
        View linha = lista.getChildAt(1);
        assertEquals("Ribeirão Preto - SP", texto(linha, R.id.txt_abrangencia));
        assertEquals("Governador", texto(linha, R.id.txt_cargo));
        assertEquals(R.mipmap.bandeira_sp, shadowOf(((ImageView) linha.findViewById(R.id.img_bandeira)).getDrawable()).getCreatedFromResId());
        // The drag handle stays hidden until edit mode.
        assertEquals(View.GONE, linha.findViewById(R.id.img_grab).getVisibility());

        lista.performItemClick(linha, 1, lista.getItemIdAtPosition(1));
        assertTrue(((CheckedTextView) linha.findViewById(R.id.check_selecionar)).isChecked());
        // Same cargo and município name in another UF: the tap ticks that row, whatever row 1 holds.
        lista.performItemClick(lista.getChildAt(2), 2, lista.getItemIdAtPosition(2));
        assertTrue(((CheckedTextView) lista.getChildAt(2).findViewById(R.id.check_selecionar)).isChecked());

        shadowOf(main).clickMenuItem(R.id.menu_editar);
        shadowOf(Looper.getMainLooper()).idle();
        // Edit mode rebuilds the rows, so row 1 is fetched again; it is still ticked, so
        // selections survive the switch, and its handle now shows.
        linha = lista.getChildAt(1);
        assertEquals(View.VISIBLE, linha.findViewById(R.id.check_selecionar).getVisibility());
        assertTrue(((CheckedTextView) linha.findViewById(R.id.check_selecionar)).isChecked());
        View alca = linha.findViewById(R.id.img_grab);
        assertEquals(View.VISIBLE, alca.getVisibility());

        // An array, so the anonymous observer can set a flag that the test reads afterwards.
        final boolean[] redesenhou = {false};
        lista.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redesenhou[0] = true;
            }
        });
        int[] origem = new int[2];
        int[] base = new int[2];
        alca.getLocationInWindow(origem);
        lista.getLocationInWindow(base);
        // The window positions of the list are subtracted from the handle's, so the touch lands on
        // the handle's centre in the list's own coordinates, which dispatchTouchEvent expects.
        float x = origem[0] - base[0] + alca.getWidth() / 2f;
        // The gesture is a down on the handle and an up one pixel below the top of row 0, with no
        // move events between; the test checks only that the adapter reported a change, not the
        // new order.
        tocar(lista, MotionEvent.ACTION_DOWN, x, origem[1] - base[1] + alca.getHeight() / 2f);
        tocar(lista, MotionEvent.ACTION_UP, x, lista.getChildAt(0).getTop() + 1);
        assertTrue(redesenhou[0]);
    }

    private static void tocar(ListView lista, int acao, float x, float y) {
        // Down time and event time are both now and there is no meta state, so each call stands
        // alone and ACTION_UP carries its own down time.
        long agora = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(agora, agora, acao, x, y, 0));
    }

    /** The elected label of each row ("" when hidden). */
    private static List<String> rotulos(View pagina, int idLista, int linhas) {
        List<String> rotulos = new ArrayList<>();
        // The row count is passed in rather than read from the adapter, so a caller checks exactly
        // the rows it names.
        for (int i = 0; i < linhas; i++) {
            View eleito = linha(pagina, idLista, i).findViewById(R.id.resultado_card_txt_eleito);
            rotulos.add(eleito.getVisibility() == View.VISIBLE ? ((TextView) eleito).getText().toString() : "");
        }
        return rotulos;
    }

    private View abrir(int posicao) throws Exception {
        // Each call builds a fresh activity and replaces main and pager; the wait on "seções"
        // stands for the page's data having loaded.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = (ViewPager) main.findViewById(R.id.view_pager);
        final View pagina = pagina(posicao);
        esperar(() -> texto(pagina, R.id.resultado_topo_porcentagem_apurada).contains("seções"));
        return pagina;
    }

    private View tela() {
        return main.getWindow().getDecorView();
    }

    private View pagina(int posicao) throws Exception {
        // Waits until the adapter exists and the fragment at that position has created its view;
        // only then is that view returned.
        esperar(() -> pager.getAdapter() != null && ((ViewPagerAdapter) pager.getAdapter()).getItem(posicao).getView() != null);
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(posicao).getView();
    }

    private static List<String> nomes(View pagina, int idLista) {
        RecyclerView lista = (RecyclerView) pagina.findViewById(idLista);
        List<String> nomes = new ArrayList<>();
        // The loop bound follows the adapter, so an active search filter shrinks the result.
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            nomes.add(texto(linha(pagina, idLista, i), R.id.resultado_card_txt_nome));
        }
        return nomes;
    }

    /** The row the list shows at that position. */
    private static View linha(View pagina, int idLista, int posicao) {
        RecyclerView lista = (RecyclerView) pagina.findViewById(idLista);
        // A detached holder of view type 0 is created and bound, so rows outside the laid-out ones
        // can be read; the adapter's own view type for the position is not consulted.
        RecyclerView.ViewHolder holder = lista.getAdapter().createViewHolder(lista, 0);
        lista.getAdapter().bindViewHolder(holder, posicao);
        return holder.itemView;
    }

    private static String texto(View raiz, int id) {
        // Casts to TextView, so the id must name one under raiz.
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }
}
