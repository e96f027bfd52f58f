package br.jus.tse.resultados.servico.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Representacao de um municipio; capital vem como "s" ou "n".
 */
public class MunicipioRestDTO implements Serializable {

    @SerializedName("cd") private String codigo;

    @SerializedName("nm") private String nome;

    @SerializedName("c") private String capital;

    public String getCodigo() {
        return codigo;
    }

    public String getNome() {
        return nome;
    }

    public String getCapital() {
        return capital;
    }
}
