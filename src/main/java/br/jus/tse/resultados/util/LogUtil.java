package br.jus.tse.resultados.util;

import android.util.Log;

/**
 * Classe responsavel para manipular de forma
 * prática os metodos de log. Todos os logs usam
 * a mesma TAG (LOG_APP).
 * 
 * É possível desativar a impressão dos logs apenas mudando 
 * a variavel isDedug.
 */
public final class LogUtil {

  /**
   * Indica se os logs devem ser impressos
   */
  private static boolean isDedug = true;

  
  /**
   * TAG para ser usado pelo LogCat
   */
  private static String LOG_APP = "LOG_APP";



//----- METHODS -----------------------------------------------------------



  public static void w(Object origem, String mensagem) {

    // origem is not used. Every message goes under the single LOG_APP tag, and nothing is logged
    // while isDedug is false.
    if (isDedug) {

      Log.w(LOG_APP, mensagem);
    }
  }

  public static void d(Object origem, String mensagem) {

    if (isDedug) {

      Log.d(LOG_APP, mensagem);
    }
  }

  public static void e(Object origem, String mensagem) {

    if (isDedug) {

      Log.e(LOG_APP, mensagem);
    }
  }

  public static void i(Object origem, String mensagem) {

    if (isDedug) {

      Log.i(LOG_APP, mensagem);
    }
  }




}
