/*
 * Static helpers that turn vote counts into display text: grouped numbers, a percentage of a
 * total, or both as "count (pct%)". Each method catches every exception and falls back to a fixed
 * string or to its input, so callers always get text. Grouping and decimal separators come from
 * the default locale, while the fallback literals are written with a comma.
 */
package br.jus.tse.resultados.bo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CalculoEleicaoBO {

    /**
     * Computes valor*100/valorTotal at 17 decimals, rounding toward positive infinity, then
     * formats to two decimals. The pattern "#.00" drops a zero integer part, so a "0" is prefixed
     * below 1%: valor 1 and valorTotal 200 give 0.5, formatted ".50" and returned as "0.50%" with
     * the locale's separator.
     */
    public static String porcentagemFormatado(long valorTotal, long valor) {
        String s = "0,00%";
        try {
            if (valorTotal != 0 && valor != 0) {
                BigDecimal bdValor = new BigDecimal(valor);
                BigDecimal bdValorTotal = new BigDecimal(valorTotal);
                BigDecimal total = bdValor.multiply(new BigDecimal(100)).divide(bdValorTotal, 17, BigDecimal.ROUND_CEILING);
                DecimalFormat df = new DecimalFormat("#.00");
                s = total.intValue() > 0 ? df.format(total) + "%" : "0"+df.format(total) + "%";
            } else {
                s = "0,00%";
            }
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Returns the input unchanged for null, for "0" or for text Long.valueOf rejects; otherwise
     * returns the digits grouped per the default locale.
     */
    public static String numberFormat(String valor){
        try {
            if(valor != null && !valor.equals("0")) {
                NumberFormat f = NumberFormat.getNumberInstance();
                valor = f.format(Long.valueOf(valor));
            }
        }catch (Exception e){
        }
        return valor;
    }

    public static String numberFormat(Long valor){
        String s;
        try {
            if(valor == null){
                s = "0";
            }else {
                NumberFormat f = NumberFormat.getNumberInstance();
                s = f.format(valor);
            }
        }catch (Exception e){
            s = String.valueOf(valor);
        }
        return s;
    }

    /**
     * Same arithmetic as porcentagemFormatado, prefixed by the grouped count: total "200" and
     * valor "1" give "1 (0.50%)" in a locale using a dot. A null or non-numeric argument lands in
     * the catch and returns the default.
     */
    public static String numberFormatPorcentagem(String total, String valor) {
        String s = "0 (0,00%)";
        try {
            if (!total.equals("0") && !valor.equals("0")) {
                BigDecimal bdValor = new BigDecimal(Long.valueOf(valor));
                BigDecimal bdTotal = new BigDecimal(Long.valueOf(total));
                BigDecimal porcentagem = bdValor.multiply(new BigDecimal(100)).divide(bdTotal, 17, BigDecimal.ROUND_CEILING);
                NumberFormat f = NumberFormat.getNumberInstance();
                DecimalFormat df = new DecimalFormat("#.00");
                s = porcentagem.intValue() > 0 ? f.format(Long.valueOf(valor)) + " (" + df.format(porcentagem) + "%)" : f.format(Long.valueOf(valor)) + " (0" + df.format(porcentagem) + "%)";
            } else {
                s = "0 (0,00%)";
            }
        } catch (Exception e) {
        }
        return s;
    }
}
