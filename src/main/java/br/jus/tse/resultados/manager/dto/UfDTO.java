package br.jus.tse.resultados.manager.dto;

import java.util.List;

/**
 * Copia simples de uma UF salva, com seus cargos.
 */
public class UfDTO {

    private String sigla;
    private String nome;
    private List<CargoDTO> cargos;

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public List<CargoDTO> getCargos() {
        return cargos;
    }

    public void setCargos(List<CargoDTO> cargos) {
        this.cargos = cargos;
    }
}
