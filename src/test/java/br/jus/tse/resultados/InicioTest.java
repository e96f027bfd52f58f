/*
 * Covers the start path and the main screen against the local results server from TesteApp. It
 * checks which activity the splash and offline screens start under a given network and config
 * state, the panic screen, MainActivity's routing and drawer menu, and the background service's
 * refresh of config and result pages. It also checks the share action and the formatting and
 * cache-lifetime helpers. rede sets the network through Robolectric's ConnectivityManager shadow,
 * and proximaTela consumes the next Intent started on the application, so each call sees one new
 * start. Tests that edit server data files restore them in finally.
 */
package br.jus.tse.resultados;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.aplication.ResultadoCache;
import br.jus.tse.resultados.bo.CalculoEleicaoBO;
import br.jus.tse.resultados.bo.PanicoBO;
import br.jus.tse.resultados.broadcast.BroadcastResultado;
import br.jus.tse.resultados.fragment.EditarAbrangenciaFragment;
import br.jus.tse.resultados.fragment.ListaResultadoFavoritoFragment;
import br.jus.tse.resultados.fragment.ResultadoFragment;
import br.jus.tse.resultados.fragment.TrocarEleicaoFragment;
import br.jus.tse.resultados.fragment.helper.PageResultado;
import br.jus.tse.resultados.manager.ResultadoManager;
import br.jus.tse.resultados.service.ServiceResultadoMobile;
import br.jus.tse.resultados.servico.AbstractBaseServico;
import br.jus.tse.resultados.servico.dto.ConfigRestDTO;
import br.jus.tse.resultados.util.DataUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, offline and panic screens, the main screen's routing and menu, the background refresh,
 * the share action, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class InicioTest extends TesteApp {

    /**
     * Robolectric supplies a fresh application for each test; rede and proximaTela both act on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashAbreMainOuSemConexao() throws Exception {
        // With the default connected network the splash goes to MainActivity, and the served
        // config leaves a cache lifetime of 1.
        assertEquals(MainActivity.class.getName(), abrirSplash());
        assertEquals(1, PreferencesApp.getInstance(app).getTempoVidaCache());
        rede(false);
        // The same splash with the network switched off goes to the offline screen instead.
        assertEquals(SemConexaoActivity.class.getName(), abrirSplash());
    }

    @Test
    public void configComPanicoOuEmFalhaAbrePanico() throws Exception {
        File mobile = new File(dados, "simulado/config/mobile.json");
        // The original bytes are kept because the data copy is shared by every test in the JVM,
        // and later tests need the real config.
        byte[] original = Files.readAllBytes(mobile.toPath());
        try {
            Files.delete(mobile.toPath());
            // A missing config file, so a failed request, also routes to the panic screen.
            assertEquals(PanicoActivity.class.getName(), abrirSplash());
            Files.write(mobile.toPath(), "{\"panicoAndroid\":\"s\",\"tempoDeVidaCache\":1}".getBytes());
            assertEquals(PanicoActivity.class.getName(), abrirSplash());
            // The background service reaches the same panic screen. Afterwards the stored lifetime
            // reads 5, not the 1 this config sends.
            Robolectric.buildService(ServiceResultadoMobile.class).create().startCommand(0, 1);
            assertEquals(PanicoActivity.class.getName(), proximaTela());
            assertEquals(5, PreferencesApp.getInstance(app).getTempoVidaCache());
        } finally {
            Files.write(mobile.toPath(), original);
        }
    }

    @Test
    public void semConexaoAbreMainQuandoARedeVolta() throws Exception {
        rede(false);
        // This instance has been destroyed before the live one starts; the final check shows that
        // it starts nothing once the network returns.
        Activity fechada = Robolectric.buildActivity(SemConexaoActivity.class).setup().pause().stop().destroy().get();
        SemConexaoActivity tela = Robolectric.buildActivity(SemConexaoActivity.class).setup().get();
        // Three seconds offline start nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(tela).peekNextStartedActivity());
        rede(true);
        // One more second of looper time after the network returns is enough for the live screen
        // to open MainActivity and finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), proximaTela());
        assertTrue(tela.isFinishing());
        // A real pause followed by an idle gives work left behind by the destroyed instance a
        // chance to post a start.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(fechada).peekNextStartedActivity());
    }

    @Test
    public void panicoOkFechaMainAbrangenciaEASi() {
        escolherEleicao();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity adicionar = Robolectric.buildActivity(AdicionarAbrangenciaActivity.class).setup().get();
        Activity panico = Robolectric.buildActivity(PanicoActivity.class).setup().get();
        // One OK on the panic screen must finish the main screen, the add-scope screen and itself.
        panico.findViewById(R.id.btn_ok).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.isFinishing() && adicionar.isFinishing() && panico.isFinishing());
    }

    @Test
    public void mainLevaAoPrimeiroPassoEOMenuAsQuatroTelas() {
        // With no stored election, MainActivity shows the election-choice fragment.
        assertTrue(tela(Robolectric.buildActivity(MainActivity.class).setup().get()) instanceof TrocarEleicaoFragment);
        escolherEleicao();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With an election but no saved scope, MainActivity starts the add-scope activity for a
        // result.
        Intent adicionar = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AdicionarAbrangenciaActivity.class.getName(), adicionar.getComponent().getClassName());
        // Saves DF with two cargos of one município each, so the nav items below have data to
        // show.
        salvarDF();
        shadowOf(main).clickMenuItem(R.id.nav_inicio);
        assertTrue(tela(main) instanceof ResultadoFragment);
        // With two cargos saved, the pager counter reads 1 de 2.
        assertEquals("1 de 2", ((TextView) main.findViewById(R.id.resultado_pagina)).getText().toString());
        shadowOf(main).clickMenuItem(R.id.nav_abrangencia);
        assertTrue(tela(main) instanceof EditarAbrangenciaFragment);
        // 5 rows: the UF, plus two cargos each followed by its one município.
        assertEquals(5, ((ListView) main.findViewById(R.id.lista_resultados_selecionados)).getAdapter().getCount());
        shadowOf(main).clickMenuItem(R.id.nav_favoritos);
        assertTrue(tela(main) instanceof ListaResultadoFavoritoFragment);
        shadowOf(main).clickMenuItem(R.id.nav_eleicao);
        assertTrue(tela(main) instanceof TrocarEleicaoFragment);
    }

    @Test
    public void mudancaDeRedeSemConexaoFechaMain() throws Exception {
        escolherEleicao();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the start issued while MainActivity was set up, so proximaTela sees only the one
        // caused by the broadcast.
        shadowOf(app).getNextStartedActivity();
        rede(false);
        // The connectivity broadcast with the network down must send the app to the offline screen
        // and finish MainActivity.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(SemConexaoActivity.class.getName(), proximaTela());
        assertTrue(main.isFinishing());
    }

    @Test
    public void servicoAtualizaConfigEResultados() throws Exception {
        escolherEleicao();
        salvarDF();
        // Builds pages for the saved UFs; the list reference is taken before the service runs so
        // its pages can be watched.
        ResultadoCache.getInstance().carregarResultados(new ResultadoManager().listarUFs());
        final List<PageResultado> paginas = ResultadoCache.getInstance().getListaPageResultado();
        Robolectric.buildService(ServiceResultadoMobile.class).create().startCommand(0, 1);
        // The service reloads the config, which sets the lifetime back to 1, and fills both pages:
        // page 0 for cargo 1, page 1 for cargo 3.
        esperar(() -> PreferencesApp.getInstance(app).getTempoVidaCache() == 1
                && paginas.get(0).getResultadoRestDTO() != null && paginas.get(1).getResultadoRestDTO() != null);
        assertEquals("1", paginas.get(0).getResultadoRestDTO().getCodigoCargoPergunta());
        assertEquals("3", paginas.get(1).getResultadoRestDTO().getCodigoCargoPergunta());

        // the pages change while the answers are on their way: each answer stays with its own page
        paginas.get(0).setResultadoRestDTO(null);
        paginas.get(1).setResultadoRestDTO(null);
        // Starts a new fetch for the current pages. Before the answers arrive, DF is saved again
        // with only Governador and the cache is rebuilt, so the answers must still land on the old
        // list's pages.
        new BroadcastResultado().onReceive(app, new Intent(BroadcastResultado.BroadcastResultado));
        salvar("DF", "Distrito Federal", cargo(3, "Governador", 97012, "BRASÍLIA"));
        ResultadoCache.getInstance().carregarResultados(new ResultadoManager().listarUFs());
        esperar(() -> paginas.get(0).getResultadoRestDTO() != null && paginas.get(1).getResultadoRestDTO() != null);
        // The rebuilt list's first page gets none of the answers meant for the old pages.
        assertNull(ResultadoCache.getInstance().getListaPageResultado().get(0).getResultadoRestDTO());
    }

    @Test
    public void compartilharEnviaAImagemSalva() {
        escolherEleicao();
        salvarDF();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sharing opens a chooser that wraps ACTION_SEND, whose EXTRA_STREAM points to an image
        // file already written with content.
        shadowOf(main).clickMenuItem(R.id.menu_compartilhar);
        Intent escolha = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        Uri imagem = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(imagem.getPath()).length() > 0);
    }

    @Test
    public void calculoFormataPorcentagensENumeros() {
        // The formatters follow the default locale, so pt-BR is set for comma decimals and dot
        // grouping and the old default is restored afterwards.
        Locale anterior = Locale.getDefault();
        Locale.setDefault(new Locale("pt", "BR"));
        try {
            // Arguments are total then part: 1 of 3 gives 33,33%, 1 of 200 gives 0,50%, and a zero
            // total gives 0,00% with no division error.
            assertEquals("33,33%", CalculoEleicaoBO.porcentagemFormatado(3, 1));
            assertEquals("0,50%", CalculoEleicaoBO.porcentagemFormatado(200, 1));
            assertEquals("0,00%", CalculoEleicaoBO.porcentagemFormatado(0, 1));
            assertEquals("1.234.567", CalculoEleicaoBO.numberFormat("1234567"));
            // Text that is not a number comes back unchanged, and a null Long formats as 0.
            assertEquals("abc", CalculoEleicaoBO.numberFormat("abc"));
            assertEquals("0", CalculoEleicaoBO.numberFormat((Long) null));
            // Arguments are total then value: 19400 of 28800 is 0.67361, so 67,36%. A zero or
            // unreadable total zeroes both the count and the percentage.
            assertEquals("19.400 (67,36%)", CalculoEleicaoBO.numberFormatPorcentagem("28800", "19400"));
            assertEquals("5 (0,50%)", CalculoEleicaoBO.numberFormatPorcentagem("1000", "5"));
            assertEquals("0 (0,00%)", CalculoEleicaoBO.numberFormatPorcentagem("0", "5"));
            assertEquals("0 (0,00%)", CalculoEleicaoBO.numberFormatPorcentagem("mil", "5"));
        } finally {
            Locale.setDefault(anterior);
        }
    }

    @Test
    public void dataEPreenchimentoDeCodigos() {
        // Date and time are joined with " às " and the seconds are dropped; input that cannot be
        // parsed is joined as is.
        assertEquals("07/10/2018 às 21:30", DataUtil.getDataHoraFormatado("07/10/2018", "21:30:00"));
        assertEquals("hoje às 21h", DataUtil.getDataHoraFormatado("hoje", "21h"));
        // Codes are left-padded with zeros: elections to 6 digits, municípios to 5, cargos to 4. A
        // longer município such as 971234 is kept whole.
        assertEquals("000426", AbstractBaseServico.codigoEleicaoFormata("426"));
        assertEquals("07107", AbstractBaseServico.codigoMunicipioFormata(7107));
        assertEquals("971234", AbstractBaseServico.codigoMunicipioFormata(971234));
        assertEquals("0001", AbstractBaseServico.codigoCargoFormata(1));
    }

    @Test
    public void configDaVidaAoCacheEIgnoraConfigNula() {
        Config config = Config.getInstance(app);
        Map<String, String> cabecalhos = new HashMap<>();
        cabecalhos.put("ETag", "v1");
        cabecalhos.put("Date", "Sun, 07 Oct 2018 21:30:00 GMT");
        Cache.Entry entrada = Config.parseIgnoreCacheHeaders(new NetworkResponse("{}".getBytes(), cabecalhos));
        // Response cache headers are ignored. Before a config is loaded, hard expiry is 24 h and
        // soft expiry 5 minutes, so ttl minus softTtl is 86,400,000 − 300,000 ms. ETag and Date
        // are still copied.
        assertEquals(24 * 60 * 60000L - 5 * 60000L, entrada.ttl - entrada.softTtl);
        assertEquals("v1", entrada.etag);
        assertEquals(1538947800000L, entrada.serverDate);
        config.carregarConfigMobile(configMobile(1));
        entrada = Config.parseIgnoreCacheHeaders(new NetworkResponse("{}".getBytes(), Collections.<String, String>emptyMap()));
        // After a config with lifetime 1, soft expiry is 1 minute. With no Date header the server
        // date is 0.
        assertEquals(24 * 60 * 60000L - 60000L, entrada.ttl - entrada.softTtl);
        assertEquals(0, entrada.serverDate);
        // A null config is ignored and the lifetime stays 1; a lifetime of 0 is stored as 5.
        config.carregarConfigMobile(null);
        assertEquals(1, PreferencesApp.getInstance(app).getTempoVidaCache());
        config.carregarConfigMobile(configMobile(0));
        assertEquals(5, PreferencesApp.getInstance(app).getTempoVidaCache());
        // Panic is off both for a null config and for one without the panic flag.
        assertFalse(PanicoBO.isPanico(null));
        assertFalse(PanicoBO.isPanico(configMobile(1)));
    }

    private static ConfigRestDTO configMobile(int tempo) {
        ConfigRestDTO dto = new ConfigRestDTO();
        dto.setTempoDeVidaCache(tempo);
        return dto;
    }

    /**
     * Also requires the splash to finish itself after starting the next screen.
     */
    private String abrirSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String proxima = proximaTela();
        assertTrue(splash.isFinishing());
        return proxima;
    }

    private String proximaTela() throws Exception {
        // The start is asynchronous, so the looper is pumped until it appears;
        // getNextStartedActivity then removes it from the queue.
        esperar(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private static Fragment tela(MainActivity main) {
        // Commits pending fragment transactions so the container shows the fragment picked by the
        // last menu click.
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void rede(boolean conectada) {
        // Both the detailed and the coarse state are set, as connected or disconnected Wi-Fi, so
        // code that reads either sees the same network state.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                conectada ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                conectada ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private static void salvarDF() {
        salvar("DF", "Distrito Federal", cargo(1, "Presidente", 97012, "BRASÍLIA"), cargo(3, "Governador", 97012, "BRASÍLIA"));
    }
}
