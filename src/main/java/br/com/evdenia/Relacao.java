/*
 * A weighted link from a pre concept to a post concept, with a role (papel) and counts f and i.
 * Its strength is log base 4 of (f + i/2 + 1), multiplied by a role weight taken from the post-
 * and pre-condition tables in Constantes. Both the constructor and setForcaRelacao compute it.
 * Per-concept and overall relevance values are stored for callers.
 */
package br.com.evdenia;

import br.com.calnovan.Constantes;

import java.util.Hashtable;

public class Relacao 
{
	private Integer idConceitoPre;
	private Integer idConceitoPos;
	private String papel;
	private Integer f;
	private Integer i;
	private Double forcaRelacao;
	
	private Hashtable<Integer, Double> relInfPorConceito; // Importância da relação no processamento de cada conceito
	private Double relInf; // Importância geral da relação
	
	public Relacao (Integer idPre, Integer idPos, String papel, Integer f, Integer i)
	{
		this.setIdConceitoPre(idPre);
		this.setIdConceitoPos(idPos);
		this.setPapel(papel);
		this.setF(f);
		this.setI(i);
		
		// E.g. f=2 and i=2 give log10(4)/log10(4)=1, f=i=0 gives 0, and f=1 with i=0 gives 0.5.
		Double forcaLink = Math.log10(f + (0.5 * i) + 1) / Math.log10(4);
		Double peso = 0.0;
		
		if (Constantes.listaPosCondicoes.containsKey(papel))
		{
			peso = Constantes.listaPosCondicoes.get(papel);
		}
		// Checked after the post table, so the pre weight wins when the role is in both. A role in
		// neither leaves peso at 0, so the strength is 0.
		if (Constantes.listaPreCondicoes.containsKey(papel))
		{
			peso = Constantes.listaPreCondicoes.get(papel);
		}
		
		this.forcaRelacao = forcaLink * peso; 
		
		this.relInfPorConceito = new Hashtable<Integer, Double>();
	}

	public Integer getIdConceitoPre() {
		return idConceitoPre;
	}

	public void setIdConceitoPre(Integer idPre) {
		this.idConceitoPre = idPre;
	}

	public Integer getIdConceitoPos() {
		return idConceitoPos;
	}

	public void setIdConceitoPos(Integer idPos) {
		this.idConceitoPos = idPos;
	}

	public String getPapel() {
		return papel;
	}

	public void setPapel(String papel) {
		this.papel = papel;
	}

	public Integer getF() {
		return f;
	}

	public void setF(Integer f) {
		this.f = f;
	}

	public Integer getI() {
		return i;
	}

	public void setI(Integer i) {
		this.i = i;
	}

	public Double getForcaRelacao() {
		return forcaRelacao;
	}

	/**
	 * Recomputes the strength from the arguments without storing them in papel, f or i, so those
	 * fields can disagree with the strength.
	 */
	public void setForcaRelacao(String papel, Integer f, Integer i) 
	{
		Double forcaLink = Math.log10(f + (0.5 * i) + 1) / Math.log10(4);
		Double peso = 0.0;
		
		if (Constantes.listaPosCondicoes.containsKey(papel))
		{
			peso = Constantes.listaPosCondicoes.get(papel);
		}
		if (Constantes.listaPreCondicoes.containsKey(papel))
		{
			peso = Constantes.listaPreCondicoes.get(papel);
		}
		
		this.forcaRelacao = forcaLink * peso;
	}
	
	public Hashtable<Integer, Double> getRelInfPorConceito() {
		return relInfPorConceito;
	}

	/**
	 * Hashtable throws NullPointerException for a null key or value.
	 */
	public void setRelInfPorConceito(Integer idConceito, Double relInf) {
		this.relInfPorConceito.put(idConceito, relInf);
	}

	public Double getRelInf() {
		return relInf;
	}

	/**
	 * Null until set.
	 */
	public void setRelInf(Double relInf) {
		this.relInf = relInf;
	}
	
}
