/*
 * Holds two tuning values passed together, a statement count and a cut-off for the inferential
 * relation, stored as given and read or replaced through plain getters and setters.
 */
package br.com.norbevik;

public class ParametrosSIA {

	private int             quantAfirmacoes;
	private Double          valorCorteRelInf;

	public ParametrosSIA(int qtdAfirmacoes, Double valorCorteRelInf) {
		this.setQuantAfirmacoes(qtdAfirmacoes);
		this.setValorCorteRelInf(valorCorteRelInf);
	}

	public int getQuantAfirmacoes() {
		return quantAfirmacoes;
	}

	public void setQuantAfirmacoes(int quantAfirmacoes) {
		this.quantAfirmacoes = quantAfirmacoes;
	}

	public Double getValorCorteRelInf() {
		return valorCorteRelInf;
	}

	public void setValorCorteRelInf(Double valorCorteRelInf) {
		this.valorCorteRelInf = valorCorteRelInf;
	}
}
