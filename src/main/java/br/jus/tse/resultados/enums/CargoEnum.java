/*
 * Election offices with a numeric id, a display name and two flags: municipal (Prefeito, Vereador)
 * and proporcional (the three deputy offices and Vereador). The ids are not contiguous, so lookups
 * scan values() instead of indexing.
 */
package br.jus.tse.resultados.enums;

/**
* Enum para caracterizar o tipo de cargo da eleição
*/
public enum CargoEnum {
    PRESIDENTE(1, "Presidente", false, false),
    GOVERNADOR(3, "Governador", false, false),
    SENADOR(5, "Senador", false, false),
    PREFEITO(11, "Prefeito", true, false),
    DEPUTADO_FEDERAL(6, "Deputado Federal", false, true),
    DEPUTADO_ESTADUAL(7, "Deputado Estadual", false, true),
    DEPUTADO_DISTRITAL(8, "Deputado Distrital", false, true),
    VEREADOR(13, "Vereador", true, true);

    private int id;
    private String descricao;
    private boolean municipal;
    private boolean proporcional;

    CargoEnum(int id, String descricao, boolean municipal, boolean proporcional) {
        setId(id);
        setDescricao(descricao);
        setMunicipal(municipal);
        setProporcional(proporcional);
    }

    public int getId() {
        return id;
    }

    /**
     * These public setters change the shared constant for every user in the process.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public boolean isMunicipal() {
        return municipal;
    }

    public void setMunicipal(boolean municipal) {
        this.municipal = municipal;
    }

    public boolean isProporcional() {
        return proporcional;
    }

    public void setProporcional(boolean proporcional) {
        this.proporcional = proporcional;
    }

    /**
     * Parses with Integer.valueOf, so null or non-numeric text throws NumberFormatException
     * instead of returning null; an unlisted id such as "2" returns null.
     */
    public static CargoEnum getCargoPorId(String id) {
        int idCargo = Integer.valueOf(id);
        for (CargoEnum ce : CargoEnum.values()) {
            if (ce.getId() == idCargo) {
                return ce;
            }
        }
        return null;
    }

    /**
     * The int id widens to long for the comparison, so 11L matches PREFEITO and any value outside
     * the listed ids returns null.
     */
    public static CargoEnum getCargoPorId(long idCargo) {
        for (CargoEnum ce : CargoEnum.values()) {
            if (ce.getId() == idCargo) {
                return ce;
            }
        }
        return null;
    }
}
