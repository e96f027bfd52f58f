package br.jus.tse.resultados;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.fragment.EditarAbrangenciaFragment;
import br.jus.tse.resultados.fragment.ResultadoFragment;
import br.jus.tse.resultados.manager.ResultadoManager;
import br.jus.tse.resultados.manager.dto.CargoDTO;
import br.jus.tse.resultados.manager.dto.EleicaoDTO;
import br.jus.tse.resultados.manager.dto.MunicipioDTO;
import br.jus.tse.resultados.manager.dto.UfDTO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the saved-scope screen, its tap to the results and its edit mode. */
@RunWith(RobolectricTestRunner.class)
public class EditarAbrangenciaTest extends TesteApp {

    private MainActivity main;

    @Test
    public void abrangenciasSalvasAbremResultadoEApagamMarcadas() throws Exception {
        EleicaoDTO eleicao = new EleicaoDTO();
        eleicao.setCodigoEleicao(426);
        eleicao.setData(new GregorianCalendar(2018, 9, 7).getTime());
        eleicao.setListaAbrangencias(Arrays.asList("SP"));
        PreferencesApp.getInstance(RuntimeEnvironment.getApplication()).setEleicaoSelecionado(eleicao);
        UfDTO sp = new UfDTO();
        sp.setSigla("SP");
        sp.setNome("São Paulo");
        sp.setCargos(Arrays.asList(cargo(3, "Governador", 71072, "São Paulo", 69698, "Ribeirão Preto"), cargo(5, "Senador", 62910, "Campinas")));
        new ResultadoManager().salvarResultadoSelecionado(sp);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView lista = abrirTela();
        assertEquals(Arrays.asList("São Paulo", "Governador", "São Paulo", "Ribeirão Preto", "Senador", "Campinas"), textos(lista));

        clicar(lista, 5);
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ResultadoFragment);
        assertEquals(2, main.getPaginaResultaAtual());

        lista = abrirTela();
        shadowOf(main).clickMenuItem(R.id.menu_editar);
        assertEquals(View.VISIBLE, lista.getAdapter().getView(2, null, lista).findViewById(R.id.checkBox1).getVisibility());
        shadowOf(main).clickMenuItem(R.id.menu_cancelar);
        assertEquals(View.INVISIBLE, lista.getAdapter().getView(2, null, lista).findViewById(R.id.checkBox1).getVisibility());

        shadowOf(main).clickMenuItem(R.id.menu_editar);
        clicar(lista, 1); // Governador ticks its two municípios
        clicar(lista, 3); // untick Ribeirão Preto
        shadowOf(main).clickMenuItem(R.id.menu_salvar);
        assertEquals(Arrays.asList("São Paulo", "Governador", "Ribeirão Preto", "Senador", "Campinas"), textos(lista));

        shadowOf(main).clickMenuItem(R.id.menu_editar);
        clicar(lista, 0); // the UF ticks all
        shadowOf(main).clickMenuItem(R.id.menu_salvar);
        assertTrue(new ResultadoManager().listarUFs().isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_msg_sem_abrangencia).getVisibility());
    }

    private ListView abrirTela() {
        shadowOf(main).clickMenuItem(R.id.nav_abrangencia);
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EditarAbrangenciaFragment);
        return (ListView) main.findViewById(R.id.lista_resultados_selecionados);
    }

    private static CargoDTO cargo(long codigo, String descricao, Object... municipios) {
        CargoDTO cargo = new CargoDTO();
        cargo.setCodigo(codigo);
        cargo.setDescricao(descricao);
        cargo.setTipo(1);
        List<MunicipioDTO> lista = new ArrayList<>();
        for (int i = 0; i < municipios.length; i += 2) {
            MunicipioDTO municipio = new MunicipioDTO();
            municipio.setNumero((Integer) municipios[i]);
            municipio.setNome((String) municipios[i + 1]);
            lista.add(municipio);
        }
        cargo.setMunicipios(lista);
        return cargo;
    }

    private static void clicar(ListView lista, int posicao) {
        lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao, posicao);
    }

    private static List<String> textos(ListView lista) {
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            textos.add(((TextView) lista.getAdapter().getView(i, null, lista).findViewById(R.id.textView1)).getText().toString());
        }
        return textos;
    }
}
