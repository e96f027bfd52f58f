package br.jus.tse.resultados;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import br.jus.tse.resultados.adapter.ListaCargoAdapter;
import br.jus.tse.resultados.adapter.helper.ItemCargo;
import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.manager.ResultadoManager;
import br.jus.tse.resultados.manager.dto.EleicaoDTO;
import br.jus.tse.resultados.manager.dto.UfDTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: adding a scope (UF, cargo, municípios), seeing it again, and the error dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AdicionarAbrangenciaTest extends TesteApp {

    private AdicionarAbrangenciaActivity activity;

    @Test
    public void adicionarSpGovernadorEDoisMunicipiosEVerMarcados() throws Exception {
        abrir("DF", "SP");
        ListView ufs = lista(R.id.lista_abrangencias);
        assertEquals("São Paulo", texto(ufs, 1, R.id.descricao_abrangencia));
        clicar(ufs, 1);
        ListView cargos = esperarLista(R.id.lista_cargos);
        assertEquals("Governador", texto(cargos, 1, R.id.descricao_cargo));
        clicar(cargos, 1);
        ListView municipios = esperarLista(R.id.lista_municipios);
        SearchView busca = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_pesquisar).getActionView();
        busca.setQuery("sao", false);
        assertEquals(2, municipios.getAdapter().getCount());
        assertEquals("São Paulo", texto(municipios, 0, R.id.textView1));
        clicar(municipios, 0);
        busca.setQuery("", false);
        assertEquals("Ribeirão Preto", texto(municipios, 2, R.id.textView1));
        clicar(municipios, 2);

        shadowOf(activity).clickMenuItem(R.id.menu_salvar_abrangencia);
        cargos = esperarLista(R.id.lista_cargos);
        assertEquals(activity.getString(R.string.title_cargo), activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList(false, true, false, false, false), marcados(cargos, R.id.checkbox_cargo));
        assertEquals(2, ((ItemCargo) cargos.getAdapter().getItem(1)).getQuantidade());
        shadowOf(activity).clickMenuItem(R.id.menu_salvar_abrangencia);
        esperar(activity::isFinishing);
        UfDTO sp = new ResultadoManager().recuperarAbrangenciaSalvaPorUf("SP");
        assertEquals(1, sp.getCargos().size());
        assertEquals(3, sp.getCargos().get(0).getCodigo());
        assertEquals(2, sp.getCargos().get(0).getMunicipios().size());

        // again: the saved choice shows ticked, and back walks the screens back
        abrir("SP");
        clicar(lista(R.id.lista_abrangencias), 0);
        cargos = esperarLista(R.id.lista_cargos);
        assertEquals(Arrays.asList(false, true, false, false, false), marcados(cargos, R.id.checkbox_cargo));
        clicar(cargos, 1);
        municipios = esperarLista(R.id.lista_municipios);
        assertEquals(Arrays.asList(true, false, true, false), marcados(municipios, R.id.checkBox1));
        activity.onBackPressed();
        esperarLista(R.id.lista_cargos);
        assertEquals(activity.getString(R.string.title_cargo), activity.getSupportActionBar().getTitle());
        activity.onBackPressed();
        esperarLista(R.id.lista_abrangencias);
        assertEquals(activity.getString(R.string.title_abrangencia), activity.getSupportActionBar().getTitle());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void semConexaoOuRespostaVaziaOuFalhaMostraAviso() throws Exception {
        File eleicoesSp = new File(dados, "simulado/config/sp/eleicoes.json");
        File municipiosDf = new File(dados, "simulado/2018/426/df/municipios-e000426.json");
        byte[] original = Files.readAllBytes(eleicoesSp.toPath());
        try {
            abrir("DF", "RJ", "SP");
            String vazio = activity.getString(R.string.alerta_requisicao_vazio);
            ListView ufs = lista(R.id.lista_abrangencias);
            ConnectivityManager conexao = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo rede = conexao.getActiveNetworkInfo();
            shadowOf(conexao).setActiveNetworkInfo(null);
            assertEquals(activity.getString(R.string.alerta_conexao_error), aviso(ufs, 2));
            shadowOf(conexao).setActiveNetworkInfo(rede);
            assertEquals(vazio, aviso(ufs, 1)); // RJ: not served
            Files.write(eleicoesSp.toPath(), "[]".getBytes());
            assertEquals(vazio, aviso(ufs, 2));
            clicar(ufs, 0);
            ListView cargos = esperarLista(R.id.lista_cargos);
            assertTrue(municipiosDf.renameTo(new File(municipiosDf.getPath() + ".x")));
            assertEquals(vazio, aviso(cargos, 0));
            Files.write(municipiosDf.toPath(), "[{\"cd\":{\"n\":1},\"nm\":\"Brasília\"}]".getBytes());
            assertEquals(vazio, aviso(cargos, 0)); // a field of another type
            assertEquals(activity.getString(R.string.title_cargo), activity.getSupportActionBar().getTitle());
        } finally {
            Files.write(eleicoesSp.toPath(), original);
            new File(municipiosDf.getPath() + ".x").renameTo(municipiosDf);
        }
    }

    @Test
    public void linhaDeCargoReaproveitadaMostraOsSeusControles() {
        ListaCargoAdapter adapter = new ListaCargoAdapter();
        adapter.addItem(new ItemCargo("11", "Prefeito", "1", 0));
        adapter.addItem(new ItemCargo("3", "Governador", "1", 0));
        ListView lista = new ListView(RuntimeEnvironment.getApplication());
        View linha = adapter.getView(0, adapter.getView(1, null, lista), lista);
        assertEquals(View.VISIBLE, linha.findViewById(R.id.btn_selecionar_municipio).getVisibility());
        assertEquals(View.INVISIBLE, linha.findViewById(R.id.checkbox_cargo).getVisibility());
        linha = adapter.getView(1, linha, lista);
        assertEquals(View.VISIBLE, linha.findViewById(R.id.checkbox_cargo).getVisibility());
    }

    private void abrir(String... ufs) {
        EleicaoDTO eleicao = new EleicaoDTO();
        eleicao.setCodigoEleicao(426);
        eleicao.setTurno(1);
        eleicao.setData(new GregorianCalendar(2018, 9, 7).getTime());
        eleicao.setListaAbrangencias(new ArrayList<>(Arrays.asList(ufs)));
        PreferencesApp.getInstance(RuntimeEnvironment.getApplication()).setEleicaoSelecionado(eleicao);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdicionarAbrangenciaActivity.class).putExtra("isFirstTime", true);
        activity = Robolectric.buildActivity(AdicionarAbrangenciaActivity.class, intent).setup().get();
    }

    private ListView lista(int id) {
        return (ListView) activity.findViewById(id);
    }

    private ListView esperarLista(int id) throws Exception {
        esperar(() -> lista(id) != null && lista(id).getAdapter() != null);
        return lista(id);
    }

    /** Taps the row and gives the message of the dialog it brings up. */
    private static String aviso(ListView lista, int posicao) throws Exception {
        ShadowDialog.reset();
        clicar(lista, posicao);
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_mensagem) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_mensagem)).getText().toString();
    }

    private static void clicar(ListView lista, int posicao) {
        lista.performItemClick(lista.getAdapter().getView(posicao, null, lista), posicao, posicao);
    }

    private static String texto(ListView lista, int posicao, int id) {
        return ((TextView) lista.getAdapter().getView(posicao, null, lista).findViewById(id)).getText().toString();
    }

    private static List<Boolean> marcados(ListView lista, int id) {
        List<Boolean> marcados = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            marcados.add(((CheckBox) lista.getAdapter().getView(i, null, lista).findViewById(id)).isChecked());
        }
        return marcados;
    }
}
