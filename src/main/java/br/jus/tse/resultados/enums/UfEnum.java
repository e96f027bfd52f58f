/*
 * Brazil's states and Distrito Federal, plus a BR entry for the whole country. Each has a display
 * name, a two-letter sigla equal to the constant's name, and an int image id for its flag. The
 * list form keeps declaration order, with BR first followed by the 27 units.
 */
package br.jus.tse.resultados.enums;

import br.jus.tse.resultados.R;

import java.util.Arrays;
import java.util.List;

/**
 * Enum utilizado para carregar as UFs com as bandeiras e nomes
 */
public enum UfEnum {
    BR("Brasil", "BR", R.mipmap.bandeira_br),
    AC("Acre", "AC", R.mipmap.bandeira_ac),
    AL("Alagoas", "AL", R.mipmap.bandeira_al),
    AM("Amazonas", "AM", R.mipmap.bandeira_am),
    AP("Amapá", "AP", R.mipmap.bandeira_ap),
    BA("Bahia", "BA", R.mipmap.bandeira_ba),
    CE("Ceará", "CE", R.mipmap.bandeira_ce),
    DF("Distrito Federal", "DF", R.mipmap.bandeira_df),
    ES("Espírito Santo", "ES", R.mipmap.bandeira_es),
    GO("Goiás", "GO", R.mipmap.bandeira_go),
    MA("Maranhão", "MA", R.mipmap.bandeira_ma),
    MG("Minas Gerais", "MG", R.mipmap.bandeira_mg),
    MT("Mato Grosso", "MT", R.mipmap.bandeira_mt),
    MS("Mato Grosso do Sul", "MS", R.mipmap.bandeira_ms),
    PA("Pará", "PA", R.mipmap.bandeira_pa),
    PB("Paraíba", "PB", R.mipmap.bandeira_pb),
    PE("Pernambuco", "PE", R.mipmap.bandeira_pe),
    PI("Piauí", "PI", R.mipmap.bandeira_pi),
    PR("Paraná", "PR", R.mipmap.bandeira_pr),
    RJ("Rio de Janeiro", "RJ", R.mipmap.bandeira_rj),
    RN("Rio Grande do Norte", "RN", R.mipmap.bandeira_rn),
    RO("Rondônia", "RO", R.mipmap.bandeira_ro),
    RR("Roraima", "RR", R.mipmap.bandeira_rr),
    RS("Rio Grande do Sul", "RS", R.mipmap.bandeira_rs),
    SC("Santa Catarina", "SC", R.mipmap.bandeira_sc),
    SE("Sergipe", "SE", R.mipmap.bandeira_se),
    SP("São Paulo", "SP", R.mipmap.bandeira_sp),
    TO("Tocantins", "TO", R.mipmap.bandeira_to);

    private String descricao;
    private String sigla;
    private int bandeira;

    UfEnum(String descricao, String sigla, int bandeira) {
        this.descricao = descricao;
        this.sigla = sigla;
        this.bandeira = bandeira;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getSigla() {
        return sigla;
    }

    public int getBandeira() {
        return bandeira;
    }

    /**
     * Arrays.asList wraps the fresh array from values(), so the list is fixed-size: set works but
     * add or remove throws UnsupportedOperationException, and changes never reach the enum.
     */
    public static List<UfEnum> getListUF() {
        return Arrays.asList(values());
    }

    /**
     * Case-insensitive match, so "sp" and "SP" both give SP; unlike valueOf, a null or unknown
     * sigla returns null instead of throwing.
     */
    public static UfEnum getUFPorSigla(String sigla) {
        for (UfEnum ue : values()) {
            if (ue.sigla.equalsIgnoreCase(sigla)) {
                return ue;
            }
        }
        return null;
    }
}
