/*
 * Models one node of a sentence's syntactic tree: a function tag, a form tag, its own words and
 * its child parts. getAllSubPartes and getAllPalavras flatten the tree recursively, and
 * getPreposicao, temEntidade and getAllTexto build on the flattened word list. getNucleo recurses
 * on its own. The flattened results live in the fields todasSubPartes and todasPalavras, and each
 * walk replaces them with a fresh list before filling it. isVerbal, isSujeito and
 * isComplementoAdverbial test substrings of the tags, and getTipoParte combines their answers.
 */
package br.com.evdenia;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ParteSentenca
{	
	private String id; // Identificador da parte num arquivo com o conjunto de sentenças
	private String formaSintatica;
	private String span;
	private String funcaoSintatica;
	
	/**
	 * Null after the no-argument constructor; isFolha, the walks and getNucleo dereference it.
	 */
	private List<ParteSentenca> subPartes;
	private List<Palavra> palavras;
	/**
	 * Initialised at declaration, so addSentencaPadrao works whichever constructor was used.
	 */
	private List<SentencaPadrao> sentencasPadrao = new ArrayList<SentencaPadrao>();
	
	/**
	 * Scratch results of the walks. Each walk assigns a new list, so a list returned earlier is
	 * not changed by later calls.
	 */
	private List<ParteSentenca> todasSubPartes = new ArrayList<ParteSentenca>();
	private List<Palavra> todasPalavras = new ArrayList<Palavra>();
	
	/**
	 * palavras and subPartes stay null here and must be set before any walk or word lookup.
	 */
	public ParteSentenca()
	{
	}
	
	public ParteSentenca(String id, String funcao, String forma, String span, List<Palavra> palavras)
	{
		this.setId(id);
		this.setFuncaoSintatica(funcao);
		this.setFormaSintatica(forma);
		this.setSpan(span);
		this.setPalavras(palavras);
		this.subPartes = new ArrayList<ParteSentenca>();
	}	
	
	/**
	 * The span becomes an empty string rather than null.
	 */
	public ParteSentenca(String id, String funcao, String forma, List<Palavra> palavras)
	{
		this.setId(id);
		this.setFuncaoSintatica(funcao);
		this.setFormaSintatica(forma);
		this.setSpan("");
		this.setPalavras(palavras);
		this.subPartes = new ArrayList<ParteSentenca>();
	}		
	
	public void addPalavra(Palavra palavra)
	{
		this.palavras.add(palavra);
	}
	
	/**
	 * Returns the first word with class "prp" (any case) in getAllPalavras order, which is own
	 * words first and then the child parts depth-first. Returns null when there is none.
	 */
	public Palavra getPreposicao()
	{
		Palavra preposicao = null;
		for (Palavra palavra : this.getAllPalavras())
		{
			if (palavra.getClasseGramatical().equalsIgnoreCase("prp"))
			{
				return palavra;
			}
		}
		return preposicao;
	}

	/**
	 * List.contains calls equals(Object), which Palavra does not override, so this finds only the
	 * same instance. It searches direct words only, not child parts.
	 */
	public boolean pertencePalavra(Palavra palavraPesquisada)
	{
		return (this.palavras.contains(palavraPesquisada));
	}
	
	public boolean isFolha()
	{
		if (this.getSubPartes().isEmpty())
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isSujeito()
	{
		if (this.funcaoSintatica.contains("SUBJ"))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Uses the same substring codes as Palavra.isComplemento.
	 */
	public boolean isComplementoAdverbial()
	{
		String funcao = this.getFuncaoSintatica();
		if (funcao.contains("PASS") || funcao.contains("SC") || funcao.contains("SA") || (funcao.contains("ADVL")) || (funcao.contains("ACC")) || (funcao.contains("PIV")))
		{
			return true;
		}
		return false;
	}

	/**
	 * True when the form is V and the function lacks ADVL, or when the function contains VERB
	 * whatever else it holds; e.g. form "N" with function "VERB" gives true.
	 */
	public boolean isVerbal()
	{
		if (this.getFormaSintatica().equalsIgnoreCase("V") && !this.getFuncaoSintatica().contains("ADVL"))
		{
			return true;
		}
		if (this.getFuncaoSintatica().contains("VERB"))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Later tests overwrite earlier ones, so the priority is complement, then nominal, then
	 * verbal. E.g. form "V" with function "SUBJ" passes isVerbal and isSujeito and yields "Parte
	 * Nominal"; form "V" with "ADVL" yields "Parte Complemento".
	 */
	public String getTipoParte()
	{
		String tipoParte = "Indefinido";
		if (this.isVerbal())
		{
			tipoParte = "Parte Verbal";
		}
		if (this.isSujeito())
		{
			tipoParte = "Parte Nominal";
		}
		if (this.isComplementoAdverbial())
		{
			tipoParte = "Parte Complemento";
		}
		return tipoParte;
	}	
	
	public void addSentencaPadrao(SentencaPadrao sentencaPadrao)
	{
		this.sentencasPadrao.add(sentencaPadrao);
	}
	
	// BEGIN GETs E SETs =============================================
	
	public String getFuncaoSintatica() {
		return funcaoSintatica;
	}

	public void setFuncaoSintatica(String funcaoSintatica) {
		this.funcaoSintatica = funcaoSintatica;
	}

	public String getFormaSintatica() {
		return formaSintatica;
	}

	public void setFormaSintatica(String formaSintatica) {
		this.formaSintatica = formaSintatica;
	}

	public String getSpan() {
		return span;
	}

	public void setSpan(String span) {
		this.span = span;
	}

	public void setId(String idCoord) {
		this.id = idCoord;
	}
	
	public String getId() {
		return id;
	}

	public List<ParteSentenca> getSubPartes() {
		return subPartes;
	}
	
	public void inicializaTodasSubPartes()
	{
		this.todasSubPartes = new ArrayList<ParteSentenca>();
	}
	
	public void inicializaTodasPalavras()
	{
		this.todasPalavras = new ArrayList<Palavra>();
	}
	
	/**
	 * Pre-order: each child comes before its own descendants, and this part is excluded. E.g. a
	 * part with children B (holding C) and D returns [B, C, D].
	 */
	public List<ParteSentenca> getAllSubPartes()
	{
		this.inicializaTodasSubPartes();
		int tam = this.subPartes.size();
		
		for (int j = 0; j < tam; j++)
		{
			ParteSentenca subParte = this.subPartes.get(j);
			this.todasSubPartes.add(subParte);
			
			if (!subParte.getSubPartes().isEmpty())
			{
				subParte.inicializaTodasSubPartes();
				this.todasSubPartes.addAll(subParte.getAllSubPartes());
			}
		}
		
		return this.todasSubPartes;
	}
	
	public void setSubPartes(List<ParteSentenca> subpartes) {
		this.subPartes = subpartes;
	}
	
	public void addSubPartes(List<ParteSentenca> subpartes)
	{
		this.subPartes.addAll(subpartes);
	}

	public void addSubParte(ParteSentenca parte)
	{
		this.subPartes.add(parte);
	}
	
	public List<Palavra> getPalavras() {
		return palavras;
	}

	public void setPalavras(List<Palavra> palavras) {
		this.palavras = palavras;
	}
	
	/**
	 * Own words come first, then each child's words; a child with descendants contributes its full
	 * recursive list. A word held by several parts appears once per part.
	 */
	public List<Palavra> getAllPalavras()
	{
		this.inicializaTodasPalavras();
		this.todasPalavras.addAll(this.palavras);
		int tam = this.subPartes.size();
		
		for (int j = 0; j < tam; j++)
		{
			ParteSentenca subParte = this.subPartes.get(j);
			
			if (!subParte.getSubPartes().isEmpty())
			{
				subParte.inicializaTodasPalavras();
				this.todasPalavras.addAll(subParte.getAllPalavras());
			}
			else
			{
				this.todasPalavras.addAll(subParte.getPalavras());
			}
		}
		
		return this.todasPalavras;
	}
	
	public boolean temEntidade()
	{
		for (Palavra p : this.getAllPalavras())
		{
			if (p.getClasseGramatical().equalsIgnoreCase("PROP"))
			{
				return true;
			}
		}
		return false;
	}

	public List<SentencaPadrao> getSentencasPadrao() {
		return sentencasPadrao;
	}

	public void setSentencasPadrao(List<SentencaPadrao> sentencasPadrao) {
		this.sentencasPadrao = sentencasPadrao;
	}
	
	/**
	 * Only direct words, each followed by a space, so a non-empty result ends with a space; with
	 * no words the result is empty.
	 */
	public String getTexto()
	{
		String texto = "";
		for (Palavra palavra : this.palavras)
		{
			texto = texto + palavra.getNomeOriginal() + " ";
		}
		return texto;
	}
	
	/**
	 * Orders words by the number after the first character of their id. E.g. ids "p10" and "p2"
	 * give keys 10 and 2, so p2 comes first, where string order would put p10 first. Duplicate
	 * numbers keep the last word, and a non-numeric remainder throws NumberFormatException.
	 */
	public String getAllTexto()
	{
		TreeMap<Integer, Palavra> palavrasOrdem = new TreeMap<Integer, Palavra>();
		Integer idPalavra = 0;
		
		for (Palavra palavra : this.getAllPalavras())
		{
			idPalavra = Integer.parseInt(palavra.getIdPalavra().substring(1));
			palavrasOrdem.put(idPalavra, palavra);
		}
		
		String texto = "";
		for (Integer idPalavraInt : palavrasOrdem.keySet())
		{
			texto = texto + palavrasOrdem.get(idPalavraInt).getNomeOriginal() + " ";
		}
		return texto;
	}

	/**
	 * Verbal parts ask every child and keep the last non-null child nucleus; then the last own
	 * word that is a concept and not a preposition overrides it. Returns null when nothing
	 * qualifies.
	 */
	public Palavra getNucleo()
	{
		Palavra nucleo = null;
		Boolean encontrouNucleo = false;
		
		if (this.isVerbal())
		{
			int tam = this.subPartes.size();
			
			for (int j = 0; j < tam; j++)
			{
				ParteSentenca subParte = this.subPartes.get(j);
				Palavra nucleoSubParte = subParte.getNucleo();
				if (nucleoSubParte != null)
				{
					nucleo = nucleoSubParte;
					encontrouNucleo = true;
				}
			}
		
			for (Palavra palavra : this.getPalavras())
			{
				if (palavra.isConceito() && !palavra.isPreposicao())
				{
					nucleo = palavra;
				}
			}
			
			return nucleo;
		}
		
		// Other parts check own words first, and the last qualifying word wins.
		for (Palavra palavra : this.getPalavras())
		{
			if (palavra.isConceito() && !palavra.isPreposicao())
			{
				nucleo = palavra;
				encontrouNucleo = true;
			}
		}

		int tam = this.subPartes.size();
		
		// Children are consulted in order only when no own word matched, and the loop stops at the
		// first child that returns a nucleus.
		for (int j = 0; ((!encontrouNucleo) && (j < tam)); j++)
		{
			ParteSentenca subParte = this.subPartes.get(j);
			nucleo = subParte.getNucleo();
			if (nucleo != null)
			{
				encontrouNucleo = true;
			}
		}
		
		return nucleo;
	}
	
}
