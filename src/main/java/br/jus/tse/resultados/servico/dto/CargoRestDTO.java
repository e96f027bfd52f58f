package br.jus.tse.resultados.servico.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Representacao de um cargo.
 */
public class CargoRestDTO implements Serializable {

    @SerializedName("cd") private String codigo;

    @SerializedName("ds") private String descricao;

    @SerializedName("tp") private String tipo;

    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getTipo() {
        return tipo;
    }
}
