package br.jus.tse.resultados.adapter.helper;

public abstract class ItemResultadoFavorito {
	
	private boolean selecionado;
	private boolean habilitarEdicao;
	private String abrangencia;
	private boolean municipal;
	private String siglaAbrangencia;
	private long posicao;
	private String municipio;
	private boolean capital;
	private String cargo;
	private Long codigoMunicipio;
	private Long codigoCargo;
	
	
	
	/**
	 * @return the posicao
	 */
	public long getPosicao() {
		return posicao;
	}
	/**
	 * @param posicao the posicao to set
	 */
	public void setPosicao(long posicao) {
		this.posicao = posicao;
	}
	/**
	 * @return the siglaAbrangencia
	 */
	public String getSiglaAbrangencia() {
		return siglaAbrangencia;
	}
	/**
	 * @param siglaAbrangencia the siglaAbrangencia to set
	 */
	public void setSiglaAbrangencia(String siglaAbrangencia) {
		this.siglaAbrangencia = siglaAbrangencia;
	}
	/**
	 * @return the codigoMunicipio
	 */
	public Long getCodigoMunicipio() {
		return codigoMunicipio;
	}
	/**
	 * @param codigoMunicipio the codigoMunicipio to set
	 */
	public void setCodigoMunicipio(Long codigoMunicipio) {
		this.codigoMunicipio = codigoMunicipio;
	}
	/**
	 * @return the codigoCargo
	 */
	public Long getCodigoCargo() {
		return codigoCargo;
	}
	/**
	 * @param codigoCargo the codigoCargo to set
	 */
	public void setCodigoCargo(Long codigoCargo) {
		this.codigoCargo = codigoCargo;
	}
	/**
	 * @return the abrangencia
	 */
	public String getAbrangencia() {
		return abrangencia;
	}
	/**
	 * @param abrangencia the abrangencia to set
	 */
	public void setAbrangencia(String abrangencia) {
		this.abrangencia = abrangencia;
	}
	/**
	 * @return the municipio
	 */
	public String getMunicipio() {
		return municipio;
	}
	/**
	 * @param municipio the municipio to set
	 */
	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}
	/**
	 * @return the cargo
	 */
	public String getCargo() {
		return cargo;
	}
	/**
	 * @param cargo the cargo to set
	 */
	public void setCargo(String cargo) {
		this.cargo = cargo;
	}
	/**
	 * @return the capital
	 */
	public boolean isCapital() {
		return capital;
	}
	/**
	 * @param capital the capital to set
	 */
	public void setCapital(boolean capital) {
		this.capital = capital;
	}
	/**
	 * @return the municipal
	 */
	public boolean isMunicipal() {
		return municipal;
	}
	/**
	 * @param municipal the municipal to set
	 */
	public void setMunicipal(boolean municipal) {
		this.municipal = municipal;
	}
	/**
	 * @return the selecionado
	 */
	public boolean isSelecionado() {
		return selecionado;
	}
	/**
	 * @param selecionado the selecionado to set
	 */
	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}
	/**
	 * @return the habilitarEdicao
	 */
	public boolean isHabilitarEdicao() {
		return habilitarEdicao;
	}
	/**
	 * @param habilitarEdicao the habilitarEdicao to set
	 */
	public void setHabilitarEdicao(boolean habilitarEdicao) {
		this.habilitarEdicao = habilitarEdicao;
	}
	
	/**
	 * Items are equal by cargo plus municipio when both sides have a municipio, otherwise by cargo
	 * plus abrangencia. Both sides need non-null cargo and abrangencia to match, even when only
	 * municipio is compared. Selection, position and codes do not count.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = true;
		if(this != obj) {
			if(!(obj instanceof ItemResultadoFavorito)) {
				result = false;
			} else {
				ItemResultadoFavorito other = (ItemResultadoFavorito) obj;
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
	
	/**
	 * Uses cargo alone, the one key that equals compares in every case, so equal items always get
	 * the same hash. It is multiplied by 31, and int overflow wraps around.
	 */
	@Override
	public int hashCode() {
		int hash = this.getCargo().hashCode();
		return 31 * hash;
	}
}
