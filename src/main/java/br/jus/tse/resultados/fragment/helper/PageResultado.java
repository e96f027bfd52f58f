/*
 * Bundles what one result page shows: the UF, the Cargo, the Municipio and the result fetched for
 * them. ResultadoPageFragment keeps one instance as the state all its loaders share, reading the
 * office code, id and description and the result from it. A null result makes the fragment show
 * its unavailable or no-data views instead of figures.
 */
package br.jus.tse.resultados.fragment.helper;

import br.jus.tse.resultados.model.Cargo;
import br.jus.tse.resultados.model.Municipio;
import br.jus.tse.resultados.model.UF;
import br.jus.tse.resultados.servico.dto.ResultadoRestDTO;

public class PageResultado{

    private UF uf;

    private Cargo cargo;

    private Municipio municipio;

    private ResultadoRestDTO resultadoRestDTO;

    /**
     * All four values are stored as given; nothing here rejects null.
     */
    public PageResultado(UF uf, Cargo cargo, Municipio municipio, ResultadoRestDTO resultadoRestDTO) {
        this.uf = uf;
        this.cargo = cargo;
        this.municipio = municipio;
        this.resultadoRestDTO = resultadoRestDTO;
    }

    public UF getUf() {
        return uf;
    }

    public void setUf(UF uf) {
        this.uf = uf;
    }

    public Cargo getCargo() {
        return cargo;
    }

    public void setCargo(Cargo cargo) {
        this.cargo = cargo;
    }

    public Municipio getMunicipio() {
        return municipio;
    }

    public void setMunicipio(Municipio municipio) {
        this.municipio = municipio;
    }

    public ResultadoRestDTO getResultadoRestDTO() {
        return resultadoRestDTO;
    }

    public void setResultadoRestDTO(ResultadoRestDTO resultadoRestDTO) {
        this.resultadoRestDTO = resultadoRestDTO;
    }
}
