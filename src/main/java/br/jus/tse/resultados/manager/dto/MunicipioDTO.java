package br.jus.tse.resultados.manager.dto;

/**
 * Copia simples de um municipio salvo.
 */
public class MunicipioDTO {

    private String nome;
    private long numero;
    private boolean capital;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(long numero) {
        this.numero = numero;
    }

    public boolean isCapital() {
        return capital;
    }

    public void setCapital(boolean capital) {
        this.capital = capital;
    }
}
