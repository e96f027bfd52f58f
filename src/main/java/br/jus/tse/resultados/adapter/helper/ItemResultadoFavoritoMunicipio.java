package br.jus.tse.resultados.adapter.helper;

/**
 * The município row of the favourite-results list. Its fields and hashCode come from
 * ItemResultadoFavorito, and equals applies the same rules.
 */
public class ItemResultadoFavoritoMunicipio extends ItemResultadoFavorito {
	
	/**
	 * Items are equal by cargo plus municipio when both have a municipio, otherwise by cargo plus
	 * abrangencia. Both sides need non-null cargo and abrangencia. Other fields are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = true;
		if(this != obj) {
			if(!(obj instanceof ItemResultadoFavoritoMunicipio)) {
				result = false;
			} else {
				ItemResultadoFavoritoMunicipio other = (ItemResultadoFavoritoMunicipio) obj;
				if(this.getCargo() != null && other.getCargo() != null 
						&& this.getAbrangencia() != null && other.getAbrangencia() != null) {
					if(this.getMunicipio() != null && other.getMunicipio() != null) {
						result = this.getCargo().equals(other.getCargo()) && this.getMunicipio().equals(other.getMunicipio());
					} else {
						result = this.getCargo().equals(other.getCargo()) && this.getAbrangencia().equals(other.getAbrangencia());
					}
				} else {
					result = false;
				}
			}
		}
		return result;
	}
}
