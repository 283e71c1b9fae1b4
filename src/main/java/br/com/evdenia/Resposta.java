/*
 * Stores one alternative answer: its text, related concepts, a relevance score, and the sentence
 * and inference edge it came from.
 */
package br.com.evdenia;

import br.com.evdenia.redeInferencial.ArestaInferencia;

import java.util.ArrayList;
import java.util.List;

public class Resposta 
{
	private String descricao; // Descricao da resposta
	private List<Conceito> conceitosRelacionados;
	/**
	 * A primitive, so it reads 0.0 until set; the setter unboxes its argument, so null throws.
	 */
	private double relInfResposta;
	private Sentenca sentencaResposta;
	private ArestaInferencia respostaAresta;
	
	/**
	 * Leaves the concept list null, so addConceitoRelacionado needs the String constructor.
	 */
	public Resposta ()
	{
		
	}
	
	public Resposta (String descricao)
	{
		this.setDescricao(descricao);
		this.conceitosRelacionados = new ArrayList<Conceito>();
	}
	
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public List<Conceito> getConceitosRelacionados() {
		return conceitosRelacionados;
	}

	public void addConceitoRelacionado(Conceito conceitoRelacionado) {
		this.conceitosRelacionados.add(conceitoRelacionado);
	}
	
	public Double getRelInfResposta() {
		return relInfResposta;
	}

	public void setRelInfResposta(Double valor) {
		this.relInfResposta = valor;
	}
	
	public Sentenca getSentencaResposta() {
		return sentencaResposta;
	}

	public void setSentencaResposta(Sentenca sentencaResposta) {
		this.sentencaResposta = sentencaResposta;
	}

	public ArestaInferencia getRespostaAresta() {
		return respostaAresta;
	}

	public void setRespostaAresta(ArestaInferencia respostaAresta) {
		this.respostaAresta = respostaAresta;
	}
	
	
}
