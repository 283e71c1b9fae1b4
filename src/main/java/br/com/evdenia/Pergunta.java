/*
 * Holds a question, its object concept and expected answer type, the answer given, and alternative
 * answers from other people. The answer can be recorded as an inference edge, as selected
 * alternatives or as free text. Each of those three setters flips indResposta from "nao" to "sim",
 * which temResposta reads. The relevance scores and sentence fields are plain storage set by
 * callers.
 */
package br.com.evdenia;

import br.com.evdenia.redeInferencial.ArestaInferencia;

import java.util.ArrayList;
import java.util.List;

public class Pergunta 
{
	private String descricao; // Descricao da pergunta
	private List<Conceito> conceitosRelacionados; // Conceitos relacionados à pergunta
	private Conceito objeto; // Objeto de estudo da pergunta.
	private Integer tipoResposta;
	private List<Resposta> respostasAlternativas; // Demais respostas das demais pessoas que responderam a pergunta.
	/**
	 * Changed only by setQtdRespostasAlternativas; addRespostaAlternativa does not update it, so
	 * it can differ from the list size.
	 */
	private Integer qtdRespostasAlternativas = 0;
	private Sentenca sentencaResposta;
	private ParteSentenca parteSentencaResposta;
	private Double relInfSentencaResposta;
	private ArestaInferencia respostaAresta; // Resposta dada
	private List<Resposta> respostaAlternativaSelecionada;
	private String respostaTexto; // Texto dado a uma pergunta sem objeto
	private Double relInfResposta;
	/**
	 * "nao" until an answer setter runs. It is null after the no-argument constructor, where
	 * temResposta would throw.
	 */
	private String indResposta;
	
	/**
	 * All lists stay null here, so the add methods need the three-argument constructor.
	 */
	public Pergunta ()
	{
		
	}
	
	public Pergunta (String descricao, Conceito objeto, int tipoResposta)
	{
		this.setDescricao(descricao);
		this.setObjeto(objeto);
		this.setTipoResposta(tipoResposta);
		this.conceitosRelacionados = new ArrayList<Conceito>();
		this.respostasAlternativas = new ArrayList<Resposta>();
		this.sentencaResposta = null;
		this.parteSentencaResposta = null;
		this.relInfSentencaResposta = 0.0;
		this.relInfResposta = 0.0;
		// The placeholder edge and empty text do not count as an answer, because indResposta stays
		// "nao".
		this.respostaAresta = new ArestaInferencia();
		this.respostaTexto = new String();
		this.respostaAlternativaSelecionada = new ArrayList<Resposta>();
		this.indResposta = "nao";
	}
	
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Conceito getObjeto() {
		return objeto;
	}

	public void setObjeto(Conceito objeto) {
		this.objeto = objeto;
	}

	/**
	 * Unboxes tipoResposta, so it throws after the no-argument constructor.
	 */
	public int getTipoResposta() {
		return tipoResposta;
	}

	public void setTipoResposta(int tipoResposta) {
		this.tipoResposta = tipoResposta;
	}

	public List<Conceito> getConceitosRelacionados() {
		return conceitosRelacionados;
	}

	public void addConceitoRelacionado(Conceito conceitoRelacionado) {
		this.conceitosRelacionados.add(conceitoRelacionado);
	}
	
	public List<Resposta> getRespostasAlternativas() {
		return respostasAlternativas;
	}
	
	public void addRespostaAlternativa(Resposta respostaAlternativa) {
		this.respostasAlternativas.add(respostaAlternativa);
	}

	public int getQtdRespostasAlternativas() {
		return qtdRespostasAlternativas;
	}

	public void setQtdRespostasAlternativas(int qtd) {
		this.qtdRespostasAlternativas = qtd;
	}
	
	public Sentenca getSentencaResposta() {
		return sentencaResposta;
	}

	public void setSentencaResposta(Sentenca sentencaResposta) {
		this.sentencaResposta = sentencaResposta;
	}
	
	public ParteSentenca getParteSentencaResposta() {
		return parteSentencaResposta;
	}

	public void setParteSentencaResposta(ParteSentenca parteSentencaResposta) {
		this.parteSentencaResposta = parteSentencaResposta;
	}
	
	public Double getRelInfSentencaResposta() {
		return relInfSentencaResposta;
	}

	public void setRelInfSentencaResposta(Double relInfSentencaResposta) {
		this.relInfSentencaResposta = relInfSentencaResposta;
	}

	public ArestaInferencia getRespostaAresta() {
		return respostaAresta;
	}

	/**
	 * Any argument, even null, marks the question as answered.
	 */
	public void setRespostaAresta(ArestaInferencia respostaAresta) {
		this.respostaAresta = respostaAresta;
		this.indResposta = "sim";
	}
	
	public List<Resposta> getRespostaAlternativaSelecionada() {
		return respostaAlternativaSelecionada;
	}

	public void addRespostaAlternativaSelecionada(Resposta respostaAlternativa) {
		this.respostaAlternativaSelecionada.add(respostaAlternativa);
		this.indResposta = "sim";
	}

	public String getRespostaTexto() {
		return respostaTexto;
	}

	public void setRespostaTexto(String respostaTexto) {
		this.respostaTexto = respostaTexto;
		this.indResposta = "sim";
	}

	public Double getRelInfResposta() {
		return relInfResposta;
	}

	public void setRelInfResposta(Double relInfResposta) {
		this.relInfResposta = relInfResposta;
	}
	
	/**
	 * Any value other than "nao" counts as answered.
	 */
	public Boolean temResposta()
	{
		if (this.indResposta.equals("nao"))
		{
			return false;
		}
		
		return true;
	}
	
}
