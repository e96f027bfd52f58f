package br.jus.tse.resultados.servico.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Representacao de uma eleicao; data vem como "dd/MM/yyyy".
 */
public class EleicaoRestDTO implements Serializable {

    @SerializedName("cd") private String codigo;

    @SerializedName("nm") private String nome;

    @SerializedName("t") private String turno;

    @SerializedName("tp") private String tipo;

    @SerializedName("dt") private String data;

    @SerializedName("abr") private List<AbrangenciaRestDTO> abrangencias;

    public String getCodigo() {
        return codigo;
    }

    public String getNome() {
        return nome;
    }

    public String getTurno() {
        return turno;
    }

    public String getTipo() {
        return tipo;
    }

    public String getData() {
        return data;
    }

    public List<AbrangenciaRestDTO> getAbrangencias() {
        return abrangencias;
    }
}
