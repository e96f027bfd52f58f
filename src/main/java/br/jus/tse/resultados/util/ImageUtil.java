package br.jus.tse.resultados.util;

import android.content.Context;

public final class ImageUtil {

	/**
	 * Verifica o ID da bandeira baseado em sua sigla.
	 * @param contex O contexto da aplicacao.
	 * @param sigla A sigla da bandeira.
	 * @return O ID do recurso mipmap da bandeira, ou 0 caso nao exista.
	 */
	public static int bandeiraID(Context contex, String sigla){

		// Builds "bandeira_" plus the lowercase sigla, so "AB" becomes "bandeira_ab".
		// getIdentifier returns 0 when no such mipmap exists. sigla must not be null.
		return contex.getResources().getIdentifier("bandeira_"+sigla.toLowerCase() , "mipmap", contex.getPackageName());
	}

}
