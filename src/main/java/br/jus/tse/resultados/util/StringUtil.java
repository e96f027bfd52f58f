package br.jus.tse.resultados.util;

import java.text.Normalizer;

/**
 * Utilitarios para manipulacao de texto.
 */
public final class StringUtil {

	public static String removerAcentos(String texto) {
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/**
	 * "SÃO PAULO" gives "São Paulo": each word starts upper case, the rest is lower case.
	 */
	public static String capitalize(String texto) {
		char[] letras = texto.toLowerCase().toCharArray();
		for (int i = 0; i < letras.length; i++) {
			if (i == 0 || !Character.isLetter(letras[i - 1])) {
				letras[i] = Character.toUpperCase(letras[i]);
			}
		}
		return new String(letras);
	}
}
