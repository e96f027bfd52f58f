/*
 * A serializable record of a cargo (code, description and type) holding its selected municípios
 * and favourite candidates. The selected flag is seeded from a count given at construction.
 * getQuantidade instead counts the município list, so the two can disagree. Equality and hash go
 * by codigo alone.
 */
package br.jus.tse.resultados.adapter.helper;

import br.jus.tse.resultados.manager.dto.CandidatoFavoritoDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemCargo implements Serializable {
	
	private String codigo;
	private String descricao;
	private boolean selecionado;
	private List<ItemMunicipio> municipiosSelecionados;
	private String tipo;
	/**
	 * Starts null; only setCandidatosFavoritos fills it.
	 */
	private List<CandidatoFavoritoDTO> candidatosFavoritos;
	

	public ItemCargo(String codigo, String descricao, String tipo, int quantidade) {
		super();
		this.setTipo(tipo);
		this.setCodigo(codigo);
		this.setDescricao(descricao);
		// For example, quantidade 3 gives true and 0 gives false. The value is not kept, and the
		// list below always starts empty, so getQuantidade returns 0 right after construction.
		this.setSelecionado(quantidade > 0);
		this.setMunicipiosSelecionados(new ArrayList<ItemMunicipio>());
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}
	
	public List<ItemMunicipio> getMunicipiosSelecionados() {
		return municipiosSelecionados;
	}
	
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setMunicipiosSelecionados(List<ItemMunicipio> municipiosSelecionados) {
		this.municipiosSelecionados = municipiosSelecionados;
	}
	
	public int getQuantidade() {
		// Throws NullPointerException if setMunicipiosSelecionados was given null.
		return this.municipiosSelecionados.size();
	}

	public List<CandidatoFavoritoDTO> getCandidatosFavoritos() {
		return candidatosFavoritos;
	}

	public void setCandidatosFavoritos(List<CandidatoFavoritoDTO> candidatosFavoritos) {
		this.candidatosFavoritos = candidatosFavoritos;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if(this == obj) {
			result = true;
		} else if(obj != null && getClass() == obj.getClass()) {
			ItemCargo other = (ItemCargo) obj;
			// Two distinct instances are equal only when both codes are non-null and equal. A null
			// code on either side gives false.
			if(this.getCodigo() != null && other.getCodigo() != null) {
				result = this.getCodigo().equals(other.getCodigo());
			}
		}
		
		return result;
	}
	
	@Override
	public int hashCode() {
		// codigo must be non-null here, or this throws NullPointerException.
		int hash = this.getCodigo().hashCode();
		return 31 * hash;
	}
}
