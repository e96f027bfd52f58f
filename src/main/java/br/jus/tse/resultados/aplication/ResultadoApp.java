package br.jus.tse.resultados.aplication;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import br.jus.tse.resultados.broadcast.BroadcastNetworkChange;
import br.jus.tse.resultados.service.ServiceResultadoMobile;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Classe tipo Application, usada para instanciar objetos
 * globais da aplicação.
 *
 */
public class ResultadoApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        instanciarApp();
    }

    /**
     * Método executado para instanciar objetos globais da aplicação.
     */
    private void instanciarApp(){

        // Configura banco de dados local.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(getApplicationContext()).build();
        // Realm's default configuration is set before the service starts, so anything started
        // afterwards finds it.
        Realm.setDefaultConfiguration(realmConfiguration);

        // Config service
        Intent serviceResultadoMobile = new Intent(this, ServiceResultadoMobile.class);
        // The network receiver below is registered on the application and never unregistered. It
        // lives as long as the process.
        startService(serviceResultadoMobile);

        // Register BroadcastReceiver
        registerReceiver(new BroadcastNetworkChange(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

}
