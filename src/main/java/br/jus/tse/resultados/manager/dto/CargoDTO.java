package br.jus.tse.resultados.manager.dto;

import java.util.List;

/**
 * Copia simples de um cargo salvo, com seus municipios e candidatos favoritos.
 */
public class CargoDTO {

    private long codigo;
    private String descricao;
    private long tipo;
    private List<MunicipioDTO> municipios;
    private List<CandidatoFavoritoDTO> candidatoFavoritos;

    public long getCodigo() {
        return codigo;
    }

    public void setCodigo(long codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public long getTipo() {
        return tipo;
    }

    public void setTipo(long tipo) {
        this.tipo = tipo;
    }

    public List<MunicipioDTO> getMunicipios() {
        return municipios;
    }

    public void setMunicipios(List<MunicipioDTO> municipios) {
        this.municipios = municipios;
    }

    public List<CandidatoFavoritoDTO> getCandidatoFavoritos() {
        return candidatoFavoritos;
    }

    public void setCandidatoFavoritos(List<CandidatoFavoritoDTO> candidatoFavoritos) {
        this.candidatoFavoritos = candidatoFavoritos;
    }
}
