package br.jus.tse.resultados.servico.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 *  Representacao de uma abrangencia.
 */
public class AbrangenciaRestDTO implements Serializable {

    /**
     * The JSON key is "cd", not the field name. Renaming the Java field does not change parsing,
     * but changing the annotation value does.
     */
    @SerializedName("cd")private String codigo;

    @SerializedName("cp")private List<CargoRestDTO> cargos;

    /**
     * Construtor padrao.
     */
    public AbrangenciaRestDTO() {
        super();
    }

    /**
     * Obtem o codigo da abrangencia.
     * @return the codigo.
     */
    public String getCodigo() {
        return codigo;
    }

    /**
     * Define o codigo da abrangencia.
     * @param codigo the codigo to set.
     */
    public void setCodigo(final String codigo) {
        this.codigo = codigo;
    }

    /**
     * Obtem a lista de cargos da abrangencia.
     * @return the cargos.
     */
    public List<CargoRestDTO> getCargos() {
        return cargos;
    }

    /**
     * Define a lista de cargos da abrangencia.
     * @param cargo the cargos to set.
     */
    public void setCargos(final List<CargoRestDTO> cargo) {
        this.cargos = cargo;
    }

    /**
     * Only codigo is compared and cargos is ignored. A null codigo on either side gives false, so
     * two distinct objects without a code never match.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (this == obj) {
            result = true;
        } else if (obj != null && getClass() == obj.getClass()) {
            AbrangenciaRestDTO other = (AbrangenciaRestDTO) obj;
            if (getCodigo() != null && other.getCodigo() != null) {
                result = getCodigo().equals(other.getCodigo());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // A null codigo hashes to 0. Objects that are equal always share a non-null codigo, so
        // their hashes agree.
        return 31 * (getCodigo() == null ? 0 : getCodigo().hashCode());
    }
}
