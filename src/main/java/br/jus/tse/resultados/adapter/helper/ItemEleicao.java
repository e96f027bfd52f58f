/*
 * A serializable election entry with code, name, date, round, type and a list of abrangências.
 * getQuery builds a space-separated search string from five of these fields on every call.
 * Equality and hash go by codigoEleicao only.
 */
package br.jus.tse.resultados.adapter.helper;

import java.io.Serializable;
import java.util.List;

public class ItemEleicao implements Serializable {
	
	private String codigoEleicao;
	private String nome;
	private String data;
	private String turno;
	private String tipo;
	private List<String> abrangencias;
	
	private transient String query;
	
	public ItemEleicao() {}
	
	public String getCodigoEleicao() {
		return codigoEleicao;
	}
	public void setCodigoEleicao(String codigoEleicao) {
		this.codigoEleicao = codigoEleicao;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getTurno() {
		return turno;
	}
	public void setTurno(String turno) {
		this.turno = turno;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	
	public String getQuery() {
		// A null field prints as "null". For example, code "1" with all other fields null gives "1
		// null null null null".
		return codigoEleicao+" "+nome+" "+data+" "+turno+" "+tipo;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public List<String> getAbrangencias() {
		return abrangencias;
	}

	public void setAbrangencias(List<String> abrangencias) {
		this.abrangencias = abrangencias;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if(this == obj) {
			result = true;
		} else if(obj != null && getClass() == obj.getClass()) {
			ItemEleicao other = (ItemEleicao) obj;
			// A null code on either side makes two distinct instances unequal.
			if(this.getCodigoEleicao() != null && other.getCodigoEleicao() != null) {
				result = this.getCodigoEleicao().equals(other.getCodigoEleicao());
			}
		}
		return result;
	}
	
	@Override
	public int hashCode() {
		// codigoEleicao must be non-null, or this throws NullPointerException.
		int hash = this.getCodigoEleicao().hashCode();
		return 31 * hash;
	}
}
