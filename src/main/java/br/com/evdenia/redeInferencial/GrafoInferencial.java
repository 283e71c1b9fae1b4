/*
 * Groups the sentences and inference edges of one graph and prints edge descriptions filtered by
 * kind. Sentences live in a hash set, so equal sentences are kept once and iteration order is
 * unspecified, while edges keep insertion order in a list.
 */
package br.com.evdenia.redeInferencial;

import br.com.evdenia.Sentenca;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GrafoInferencial {

	private Set<Sentenca>       sentencas = new HashSet<Sentenca>();
	private List<ArestaInferencia> inferencias;

	public GrafoInferencial() {
		this.inferencias = new ArrayList<ArestaInferencia>();
	}

	public Set<Sentenca> getSentencas() {
		return this.sentencas;
	}

	public void addSentenca(Sentenca sentenca) {
		this.sentencas.add(sentenca);
	}

	/**
	 * Clears only the sentence set; the edge list is left as it is.
	 */
	public void removeAll() {
		this.sentencas.clear();
	}

	public void removeSentenca(Sentenca sentenca) {
		this.sentencas.remove(sentenca);
	}

	@Override
	public String toString() {
		// Sentences are joined with no separator, in set iteration order.
		String saida = "";
		for (Sentenca sentenca : sentencas) {
			saida = saida + sentenca;
		}
		return saida;
	}

	public List<ArestaInferencia> getInferencias() {
		return this.inferencias;
	}

	public void setInferencias(List<ArestaInferencia> arestasInferencias) {
		this.inferencias = arestasInferencias;
	}

	
	public void imprimePreCondicoes(){
		System.out.println("Premissas->");
		this.imprimeCondicoes("PreCondicao");
	}

	public void imprimePosCondicoes(){
		System.out.println("->Conclusoes");
		this.imprimeCondicoes("PosCondicao");
	}

	public void imprimeOutros(){
		System.out.println("->Indefinidas");
		this.imprimeCondicoes("Indefinido");		
	}
	
	/**
	 * Each edge whose kind equals tipo has its description printed, in list order.
	 */
	public void imprimeCondicoes(String tipo){
		for (ArestaInferencia inferencia : this.inferencias) {
			if (inferencia.getTipo().equals(tipo)){
				System.out.println(inferencia.getDescricao());
			}		
		}		
	}
	
}
