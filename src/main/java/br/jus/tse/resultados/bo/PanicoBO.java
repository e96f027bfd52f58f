/*
 * Detects the panic flag in a fetched configuration and switches the app to PanicoActivity,
 * stopping ServiceResultadoMobile first.
 */
package br.jus.tse.resultados.bo;

import android.content.Context;
import android.content.Intent;

import br.jus.tse.resultados.PanicoActivity;
import br.jus.tse.resultados.service.ServiceResultadoMobile;
import br.jus.tse.resultados.servico.dto.ConfigRestDTO;
import br.jus.tse.resultados.util.LogUtil;

public class PanicoBO {

    /**
     * True whenever getPanicoAndroid is non-null, whatever its value; a null DTO falls into the
     * catch and yields false.
     */
    public static boolean isPanico(ConfigRestDTO configRestDTO){
        boolean isPanico = false;
        try {
            if(configRestDTO.getPanicoAndroid() != null){
                isPanico = true;
            }
        }catch (Exception e){
        }
        return isPanico;
    }

    public static void showPanico(Context context){
        try{
            Intent serviceResultadoMobile = new Intent(context, ServiceResultadoMobile.class);
            context.stopService(serviceResultadoMobile);
            Intent intent = new Intent(context, PanicoActivity.class);
            // NEW_TASK lets a non-Activity context, such as a receiver's, start the activity; with
            // CLEAR_TOP and SINGLE_TOP an existing PanicoActivity is reused and the activities
            // above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }catch (Exception e){
            LogUtil.e(context, "showPanico.error: "+e);
        }
    }
}
