package br.jus.tse.resultados.manager.dto;

import java.io.Serializable;

/**
 * Numero de um candidato favorito; ItemCargo o guarda nas preferencias.
 */
public class CandidatoFavoritoDTO implements Serializable {

    private long numero;

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }
}
