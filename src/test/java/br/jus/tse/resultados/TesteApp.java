package br.jus.tse.resultados;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import br.jus.tse.resultados.aplication.Config;
import br.jus.tse.resultados.aplication.PreferencesApp;
import br.jus.tse.resultados.aplication.ResultadoCache;
import br.jus.tse.resultados.bo.EleicoesBO;
import br.jus.tse.resultados.fragment.ResultadoFragment;
import br.jus.tse.resultados.manager.EleicaoManager;
import br.jus.tse.resultados.manager.ResultadoManager;
import br.jus.tse.resultados.util.DialogUtil;
import servidor.ServidorResultados;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the results-server stand-in serves stubs/servidor/dados for the whole JVM, and
 * the app's singletons and stored data are reset before each test.
 */
public abstract class TesteApp {

    @BeforeClass
    public static void iniciarServidor() throws Exception {
        synchronized (TesteApp.class) {
            if (System.getProperty("servidor.iniciado") == null) {
                ServidorResultados.iniciar(new File("stubs/servidor/dados"), ServidorResultados.PORTA);
                System.setProperty("servidor.iniciado", "s");
            }
        }
    }

    @Before
    public void limparEstado() throws Exception {
        for (Class<?> c : new Class<?>[]{Config.class, PreferencesApp.class, ResultadoCache.class, DialogUtil.class, EleicoesBO.class}) {
            zerar(c, "instance", null);
        }
        zerar(ResultadoFragment.class, "pagina", 0);
        new ResultadoManager().apagarTabelaUf();
        new EleicaoManager().apagarTabelaEleicao();
    }

    private static void zerar(Class<?> classe, String campo, Object valor) throws Exception {
        Field f = classe.getDeclaredField(campo);
        f.setAccessible(true);
        f.set(null, valor);
    }

    /** Runs the main looper until the condition holds (Volley and AsyncTask answer on it). */
    public static void esperar(Callable<Boolean> condicao) throws Exception {
        long fim = System.currentTimeMillis() + 10000;
        while (!condicao.call()) {
            assertTrue("tempo esgotado", System.currentTimeMillis() < fim);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
