package br.jus.tse.resultados.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast que será disparado quando o estado da conexão de rede for alterado
 */
public class BroadcastNetworkChange extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Relays every connectivity change as "MAIN_ACTIVITY_BROADCAST". The received intent is
        // not inspected.
        Intent intentBroadast = new Intent("MAIN_ACTIVITY_BROADCAST");
        context.sendBroadcast(intentBroadast);
    }

}
