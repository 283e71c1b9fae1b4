/*
 * Holds one analysed word (canonical form, grammatical class, inflection features, syntactic
 * function, and parent and child ids) and links it to concepts of a concept graph. The predicates
 * isVerbo, isComplemento and isSujeito classify the word with substring tests on its class and
 * function tags. They therefore need those fields set, and only the eleven-argument constructor
 * sets the function. setConceitosBD queries the conceito table by a Portuguese name. It reuses
 * concepts already in the supplied GrafoConceitos, registers new ones in it, and then replaces
 * this word's concept list.
 */
package br.com.evdenia;

import br.com.jdbc.ConexaoBD;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Palavra
{	
	private String formaCanonica;
	private String classeGramatical;
	private String nomeOriginal;
	private String genero;
	private String numero;
	private String tempo;
	private String modo;
	private String pessoa;
	private String funcaoSintatica;
	private String idPalavra;
	private String idPalavraPai;
	/**
	 * False after either argument-taking constructor, but null after the no-argument one.
	 */
	private Boolean gerada;
	
	/**
	 * Only the eleven-argument constructor allocates the child id list and the child list, so
	 * addIdFilhoPalavra and addFilhoPalavra need that constructor.
	 */
	private List<String> idFilhosPalavra;
	private List<Palavra> filhosPalavra;
	
	private List<Conceito> conceitos;
	
	private List<Palavra> palavrasRelacionadas;
	
	/**
	 * A single concept, separate from the conceitos list; isConceito looks only at this field.
	 */
	private Conceito conceito;
	
	private ParteSentenca parte; // Parte da Sentenca a qual a palavra pertence
	
	/**
	 * Every field except conceitos stays null, so equals and the classification predicates need
	 * setters to run first.
	 */
	public Palavra ()
	{
		this.conceitos = new ArrayList<Conceito>();
	}

	public Palavra (String forma, String classe, String nomeOriginal, String genero, String numero, String tempo, String modo, String pessoa)
	{
		this.formaCanonica = forma;
		this.classeGramatical = classe;
		this.nomeOriginal = nomeOriginal;
		this.genero = genero;
		this.numero = numero;
		this.tempo = tempo;
		this.modo = modo;
		this.pessoa = pessoa;
		this.parte = null;
		this.conceitos = new ArrayList<Conceito>();
		
		this.gerada = false;
	}
	
	public Palavra (String idPalavra, String idPalavraPai, String forma, String classe, String nomeOriginal, String genero, String numero, String tempo, String modo, String pessoa, String funcao)
	{
		this.formaCanonica = forma;
		this.classeGramatical = classe;
		this.nomeOriginal = nomeOriginal;
		this.genero = genero;
		this.numero = numero;
		this.tempo = tempo;
		this.modo = modo;
		this.pessoa = pessoa;
		this.idPalavra = idPalavra;
		this.idPalavraPai = idPalavraPai;
		this.funcaoSintatica = funcao;
		this.idFilhosPalavra = new ArrayList<String>();
		this.filhosPalavra = new ArrayList<Palavra>();
		this.conceitos = new ArrayList<Conceito>();
		
		this.parte = null;
		
		this.gerada = false;
	}
	
	/**
	 * Overloads equals with a Palavra parameter instead of overriding equals(Object), so
	 * collections that call equals(Object) still compare by reference. Two words match when their
	 * canonical forms are equal and their original names are equal or both null; e.g. form "ir"
	 * with name "foi" differs from form "ir" with name "vai". formaCanonica must be non-null on
	 * this object.
	 */
	public boolean equals(Palavra palavra)
	{
		boolean retorno = false;
		if ((this.formaCanonica.equals(palavra.getFormaCanonica())) && (Objects.equals(this.nomeOriginal, palavra.getNomeOriginal())))
		{
			retorno = true;
		}
		return retorno;
	}
	
	public boolean isConceito()
	{
		if (this.conceito == null)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Class "V" matches in any case unless the function contains "ADVL"; e.g. class "v" with
	 * function "P" gives true, while class "V" with "ADVL" gives false and isComplemento gives
	 * true instead.
	 */
	public boolean isVerbo()
	{
		if (this.getClasseGramatical().equalsIgnoreCase("V") && !this.getFuncaoSintatica().contains("ADVL"))
		{
			return true;
		}
		return false;
	}
	
	public boolean isPreposicao()
	{
		if (this.getClasseGramatical().equalsIgnoreCase("PRP"))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * These are substring tests, so any function tag containing one of these codes counts.
	 * funcaoSintatica must be non-null.
	 */
	public boolean isComplemento()
	{
		String funcao = this.getFuncaoSintatica();
		if (funcao.contains("PASS") || funcao.contains("SC") || funcao.contains("SA") || (funcao.contains("ADVL")) || (funcao.contains("ACC")) || (funcao.contains("PIV")))
		{
			return true;
		}
		return false;
	}

	/**
	 * Substring test on the function tag; it throws when the function was never set.
	 */
	public boolean isSujeito()
	{
		String funcao = this.getFuncaoSintatica();
		if (funcao.contains("SUBJ"))
		{
			return true;
		}
		return false;
	}
	
	// GETs E SETs =================================================================
	
	public String getFormaCanonica() {
		return formaCanonica;
	}

	public void setFormaCanonica(String formaCanonica) {
		this.formaCanonica = formaCanonica;
	}

	public String getClasseGramatical() {
		return classeGramatical;
	}

	public void setClasseGramatical(String classeGramatical) {
		this.classeGramatical = classeGramatical;
	}
	
	public String getNomeOriginal() {
		return nomeOriginal;
	}

	public void setNomeOriginal(String nomeOriginal) {
		this.nomeOriginal = nomeOriginal;
	}

	public String getGenero() {
		return genero;
	}

	public void setGenero(String genero) {
		this.genero = genero;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getTempo() {
		return tempo;
	}

	public void setTempo(String tempo) {
		this.tempo = tempo;
	}

	public String getModo() {
		return modo;
	}

	public void setModo(String modo) {
		this.modo = modo;
	}

	public String getPessoa() {
		return pessoa;
	}

	public void setPessoa(String pessoa) {
		this.pessoa = pessoa;
	}

	public String getFuncaoSintatica() {
		return funcaoSintatica;
	}

	public void setFuncaoSintatica(String funcaoSintatica) {
		this.funcaoSintatica = funcaoSintatica;
	}

	public Conceito getConceito() {
		return conceito;
	}
	
	public List<Conceito> getConceitos()
	{
		return conceitos;
	}

	public void setConceito(Conceito conceito) {
		this.conceito = conceito;
	}
	
	/**
	 * Loads the concepts whose nomePortugues equals the nomeCanonico argument, not this word's own
	 * form. They become the concept list, and the previous list is discarded, including anything
	 * added through addConceitos.
	 */
	public void setConceitosBD(String nomeCanonico, int periodo, GrafoConceitos grafo)
	{
		ConexaoBD conexao = null;
		ResultSet resultSet = null;
		List<Conceito> listaConceitos = new ArrayList<Conceito>();
		
		// escapa barras e aspas simples antes de montar a consulta
		String nomeEscapado = (nomeCanonico == null) ? null : nomeCanonico.replace("\\", "\\\\").replace("'", "''");
		// After escaping, O'Neil becomes O''Neil inside the quoted literal; a null name produces
		// the text null between the quotes.
		String sql = new StringBuilder()
				.append("SELECT * FROM fenlezo.conceito WHERE ")
				.append("nomePortugues = '"+nomeEscapado+"'").toString();
				
		try 
		{
			conexao = ConexaoBD.getConexao("usuarioBD");
			resultSet = conexao.enviarConsulta(sql);
			
			while (resultSet.next()) 
			{
				Conceito conceito = new Conceito();
				Long idConceito = resultSet.getLong("idConceito");
				
				// A concept already in the graph is reused, so every word naming it shares one
				// instance. Otherwise it is created, registered in the graph, and only then has
				// its edges loaded for the given periodo.
				if (grafo.pertenceGrafo(idConceito))
				{
					conceito = grafo.getConceito(idConceito);
				}
				else
				{
					conceito = new Conceito (resultSet.getLong("idConceito"), resultSet.getString("nomePortugues"), resultSet.getString("nomeIngles")); 
					grafo.addConceito(conceito);
					conceito.populaArestasBD(periodo, grafo);
				}
				listaConceitos.add(conceito);
	        }  
			
			resultSet.close();
		}
		catch (SQLException e) 
		{
			// On failure the stack trace is printed, and the list keeps whatever rows were read
			// before the error (possibly none); it is still assigned below.
			e.printStackTrace();
		}
		this.conceitos = listaConceitos;
	}

	public void addConceitos(Conceito conceito)
	{
		this.conceitos.add(conceito);
	}

	
	public String getIdPalavra() {
		return idPalavra;
	}

	public void setIdPalavra(String idPalavra) {
		this.idPalavra = idPalavra;
	}

	public String getIdPalavraPai() {
		return idPalavraPai;
	}

	public void setIdPalavraPai(String idPalavraPai) {
		this.idPalavraPai = idPalavraPai;
	}

	public Boolean getGerada() {
		return gerada;
	}

	public void setGerada(Boolean gerada) {
		this.gerada = gerada;
	}

	public List<String> getIdFilhosPalavra() {
		return idFilhosPalavra;
	}

	/**
	 * Throws unless the eleven-argument constructor allocated the list.
	 */
	public void addIdFilhoPalavra(String idFilhoPalavra) {
		this.idFilhosPalavra.add(idFilhoPalavra);
	}
	
	public List<Palavra> getFilhosPalavra() {
		return filhosPalavra;
	}

	public void addFilhoPalavra(Palavra filhoPalavra) {
		this.filhosPalavra.add(filhoPalavra);
	}

	public List<Palavra> getPalavrasRelacionadas() {
		return palavrasRelacionadas;
	}

	/**
	 * Stores the given list reference as is.
	 */
	public void setPalavrasRelacionadas(List<Palavra> palavrasRelacionadas) {
		this.palavrasRelacionadas = palavrasRelacionadas;
	}

	public ParteSentenca getParte() {
		return parte;
	}

	public void setParte(ParteSentenca parte) {
		this.parte = parte;
	}
	
}
