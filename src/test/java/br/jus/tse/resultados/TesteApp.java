/*
 * Base of the Robolectric tests. iniciarServidor copies the stub data tree to a temp directory
 * once per JVM and starts ServidorResultados on it. It records the path in a system property, so
 * later test classes only reread dados. limparEstado nulls the singletons' static instance fields,
 * resets ResultadoFragment's static page and empties the UF and election tables, so each test
 * starts with no election and no saved scope. The static builders store data the way the app's
 * screens do, and esperar pumps the main looper while async answers arrive.
 */
package br.jus.tse.resultados;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.aplication.ResultadoCache;
import br.jus.tse.resultados.bo.EleicoesBO;
import br.jus.tse.resultados.fragment.ResultadoFragment;
import br.jus.tse.resultados.manager.EleicaoManager;
import br.jus.tse.resultados.manager.ResultadoManager;
import br.jus.tse.resultados.manager.dto.CargoDTO;
import br.jus.tse.resultados.manager.dto.EleicaoDTO;
import br.jus.tse.resultados.manager.dto.MunicipioDTO;
import br.jus.tse.resultados.manager.dto.UfDTO;
import br.jus.tse.resultados.util.DialogUtil;
import servidor.ServidorResultados;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the results-server stand-in serves a copy of stubs/servidor/dados (dados) for
 * the whole JVM, and the app's singletons and stored data are reset before each test. A test that
 * changes a file of the copy puts it back.
 */
public abstract class TesteApp {

    public static File dados;

    @BeforeClass
    public static void iniciarServidor() throws Exception {
        // The class lock and the property check together make the copy and server start happen
        // once, however many test classes run in the JVM.
        synchronized (TesteApp.class) {
            if (System.getProperty("servidor.dados") == null) {
                Path origem = Paths.get("stubs/servidor/dados");
                Path copia = Files.createTempDirectory("dados");
                try (Stream<Path> arquivos = Files.walk(origem)) {
                    // Files.walk lists each directory before its contents, so directories exist
                    // before their files are copied. REPLACE_EXISTING covers the root, which
                    // createTempDirectory already made.
                    for (Path arquivo : (Iterable<Path>) arquivos::iterator) {
                        Files.copy(arquivo, copia.resolve(origem.relativize(arquivo).toString()), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                ServidorResultados.iniciar(copia.toFile(), ServidorResultados.PORTA);
                System.setProperty("servidor.dados", copia.toString());
            }
            dados = new File(System.getProperty("servidor.dados"));
        }
    }

    @Before
    public void limparEstado() throws Exception {
        // A null instance makes the next getInstance build a fresh object, so no state leaks
        // between tests.
        for (Class<?> c : new Class<?>[]{Config.class, PreferencesApp.class, ResultadoCache.class, DialogUtil.class, EleicoesBO.class}) {
            zerar(c, "instance", null);
        }
        zerar(ResultadoFragment.class, "pagina", 0);
        new ResultadoManager().apagarTabelaUf();
        new EleicaoManager().apagarTabelaEleicao();
    }

    private static void zerar(Class<?> classe, String campo, Object valor) throws Exception {
        // getDeclaredField finds only fields declared by that class itself; a null target works
        // because the fields are static.
        Field f = classe.getDeclaredField(campo);
        f.setAccessible(true);
        f.set(null, valor);
    }

    /** Stores election 426 (1st round, DF and SP) as chosen and reloads Config, as choosing it does. */
    public static void escolherEleicao() {
        EleicaoDTO eleicao = new EleicaoDTO();
        eleicao.setCodigoEleicao(426);
        // The month argument of GregorianCalendar is zero-based.
        eleicao.setData(new GregorianCalendar(2018, 9, 7).getTime());
        eleicao.setTurno(1);
        eleicao.setListaAbrangencias(Arrays.asList("DF", "SP"));
        PreferencesApp.getInstance(RuntimeEnvironment.getApplication()).setEleicaoSelecionado(eleicao);
        Config.getInstance(RuntimeEnvironment.getApplication()).carregarDadosLocais();
    }

    /** Saves a UF's selection through ResultadoManager, as the add-scope screen does. */
    public static void salvar(String sigla, String nome, CargoDTO... cargos) {
        UfDTO uf = new UfDTO();
        uf.setSigla(sigla);
        uf.setNome(nome);
        uf.setCargos(Arrays.asList(cargos));
        new ResultadoManager().salvarResultadoSelecionado(uf);
    }

    /** A cargo with its municípios given as número, nome pairs. */
    public static CargoDTO cargo(long codigo, String descricao, Object... municipios) {
        CargoDTO cargo = new CargoDTO();
        cargo.setCodigo(codigo);
        cargo.setDescricao(descricao);
        List<MunicipioDTO> lista = new ArrayList<>();
        // Arguments come in número, nome pairs, and any Number becomes a long. For example,
        // cargo(3, "Governador", 71072, "São Paulo") gives one município numbered 71072.
        for (int i = 0; i < municipios.length; i += 2) {
            MunicipioDTO municipio = new MunicipioDTO();
            municipio.setNumero(((Number) municipios[i]).longValue());
            municipio.setNome((String) municipios[i + 1]);
            lista.add(municipio);
        }
        cargo.setMunicipios(lista);
        return cargo;
    }

    /** Runs the main looper until the condition holds (Volley and AsyncTask answer on it). */
    public static void esperar(Callable<Boolean> condicao) throws Exception {
        // The condition is checked before each idle, so one already true returns at once.
        // Otherwise the test fails with "tempo esgotado" after 10 s; the sleep gives background
        // threads time to post their answers.
        long fim = System.currentTimeMillis() + 10000;
        while (!condicao.call()) {
            assertTrue("tempo esgotado", System.currentTimeMillis() < fim);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
