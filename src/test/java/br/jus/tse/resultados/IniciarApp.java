/*
 * Runs the app's start path as a launch would and prints what it reaches instead of asserting.
 * SplashActivity is built, and the test waits until it starts another activity. Only when that is
 * MainActivity does it build MainActivity with the same Intent. It then waits for the election
 * list to get an adapter or the request-error layout to show, and prints the action bar title, the
 * current fragment and each list row. textos walks a row's view tree depth first, appending each
 * TextView's text plus a space.
 */
package br.jus.tse.resultados;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start example: launches SplashActivity as a user would, follows the screens it
 * opens, and prints which screen it reached and what that screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp extends TesteApp {

    @Test
    public void iniciar() throws Exception {
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash decides asynchronously, so esperar pumps the main looper until an Intent has
        // been started.
        esperar(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent proxima = shadowOf(splash).getNextStartedActivity();
        System.out.println("Tela: " + proxima.getComponent().getShortClassName());
        // Any other target, such as the offline or panic screen, ends the run after its name is
        // printed.
        if (!proxima.getComponent().getClassName().equals(MainActivity.class.getName())) {
            return;
        }
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, proxima).setup().get();
        final ListView lista = (ListView) main.findViewById(R.id.lista_eleicoes);
        // && binds tighter than ||, so the wait ends when the list has an adapter or when the
        // error layout exists and is visible. Without the second branch a failed request would run
        // into esperar's 10-second timeout.
        esperar(() -> lista != null && lista.getAdapter() != null || main.findViewById(R.id.layout_erro_requisicao) != null
                && main.findViewById(R.id.layout_erro_requisicao).getVisibility() == View.VISIBLE);
        Fragment tela = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        System.out.println("Tela: MainActivity, " + main.getSupportActionBar().getTitle() + " (" + tela.getClass().getSimpleName() + ")");
        // The null guards let the error case print the header and no rows.
        for (int i = 0; lista != null && lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
            View linha = lista.getAdapter().getView(i, null, lista);
            System.out.println("  " + textos(linha));
        }
    }

    private static String textos(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texto = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup contributes an empty string.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texto.append(textos(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texto.toString();
    }
}
