/*
 * Formats dates for display through four shared static formatters; getDataHoraFormatado turns
 * web-style date and time strings into the short screen format, and returns plain text when
 * parsing fails.
 */
package br.jus.tse.resultados.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utilitarios para manipulacao de data.
 */
public final class DataUtil {


	public static SimpleDateFormat dataHoraFormatadaCompleta = new SimpleDateFormat("EEEE, d 'de' MMMM 'de' yyyy");

	public static SimpleDateFormat dataHoraFormatada = new SimpleDateFormat("dd/MM/yyyy 'às' HH:mm");

    public static SimpleDateFormat dataHoraFormatadaWeb = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	public static SimpleDateFormat sdfAno = new SimpleDateFormat("yyyy");

	
	public static String getDataHoraCompleta(Date data) {
		
		return dataHoraFormatadaCompleta.format(data);
	}

	public static String getDataHoraFormatado(String data, String hora) {

        String dataConvertida;
        try {

            // Date and time are joined by one space to match the web pattern, so the time needs
            // seconds: "18:30:00" becomes "18:30", while "18:30" fails to parse.
            Date dataTemp = dataHoraFormatadaWeb.parse(data+" "+hora);
            dataConvertida = dataHoraFormatada.format(dataTemp);


        }catch (Exception e){

            // Any failure, including a null argument, gives the raw values joined with " às ".
            dataConvertida = data+" às "+hora;
        }

        return dataConvertida;
    }

	
}
