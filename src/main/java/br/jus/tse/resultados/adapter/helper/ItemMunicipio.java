package br.jus.tse.resultados.adapter.helper;

import java.io.Serializable;

/**
 * A município of the picker. Equality depends on codigo only, as in ItemCargo.
 */
public class ItemMunicipio implements Serializable {

	private String codigo;
	private String nome;
	private boolean capital;
	private boolean selecionado;

	public ItemMunicipio(String codigo, String nome, boolean capital, boolean selecionado) {
		this.codigo = codigo;
		this.nome = nome;
		this.capital = capital;
		this.selecionado = selecionado;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getNome() {
		return nome;
	}

	public boolean isCapital() {
		return capital;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if(this == obj) {
			result = true;
		} else if(obj != null && getClass() == obj.getClass()) {
			ItemMunicipio other = (ItemMunicipio) obj;
			if(this.getCodigo() != null && other.getCodigo() != null) {
				result = this.getCodigo().equals(other.getCodigo());
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		int hash = this.getCodigo().hashCode();
		return 31 * hash;
	}
}
