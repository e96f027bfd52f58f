/*
 * Mutable holder for three display values, imgBandeira as an int and abrangencia and municipio as
 * strings; each is set and read on its own, with no checks and with Java's zero and null as
 * defaults.
 */
package br.jus.tse.resultados.fragment.helper;

public class ActionBarCargo{

    private int imgBandeira;

    private String abrangencia;

    private String municipio;

    public int getImgBandeira() {
        return imgBandeira;
    }

    public void setImgBandeira(int imgBandeira) {
        this.imgBandeira = imgBandeira;
    }

    public String getAbrangencia() {
        return abrangencia;
    }

    public void setAbrangencia(String abrangencia) {
        this.abrangencia = abrangencia;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }
}
