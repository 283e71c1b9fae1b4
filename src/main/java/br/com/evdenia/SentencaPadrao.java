/*
 * Holds a sentence pattern (text, repetition counter, mapped flag, linking element) with two sets
 * of Aresta edges read from the database as pre- and post-conditions, plus optional subject and
 * adverbial-complement parts used only for display. populaPreCondicoesBD and populaPosCondicoesBD
 * query relacionamentoSentenca rows for this pattern's id and one tipo value, look up each named
 * Conceito, load its edges with paramF and add a new Aresta built from the row's papel and
 * dominio. The constructor creates both sets, so the add and remove methods work at once, and the
 * populate methods recreate a set if it is null.
 */
package br.com.evdenia;

import br.com.jdbc.ConexaoBD;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SentencaPadrao 
{
	
	private long id;
	private Date data;
	private String sentenca;
	private int contador; //o contador de sentenças iguais
	private boolean mapeada; //se a sentença-padrão já foi mapeada
	private String elementoLigacao;
	private Set<Aresta> preCondicoes; //as pré-condições da sentença
	private Set<Aresta> posCondicoes; //as pós-condições da sentença
	private ParteSentenca sujeito;
	private ParteSentenca complementoAdverbial;
	
	/**
	 * Subject and complement start as null, so toString shows "INDEFINIDO" and an empty complement
	 * until the setters are called; a null id throws NullPointerException when it is unboxed for
	 * setId(long).
	 */
	public SentencaPadrao(Long id, String sentenca, int contador, boolean mapeada, String elementoLigacao) 
	{
		this.setId(id);
		this.setSentenca(sentenca);
		this.setContador(contador);
		this.setMapeada(mapeada);
		this.setElementoLigacao(elementoLigacao);
		this.preCondicoes = new HashSet<Aresta>();
		this.posCondicoes = new HashSet<Aresta>();
		this.sujeito = null;
		this.complementoAdverbial = null;
	}
	
	public long getId() 
	{
		return id;
	}

	public void setId(long id) 
	{
		this.id = id;
	}

	public Date getData() 
	{
		return data;
	}

	public void setData(Date data) 
	{
		this.data = data;
	}

	public String getSentenca() 
	{
		return sentenca;
	}

	public void setSentenca(String sentenca) 
	{
		this.sentenca = sentenca;
	}

	public int getContador() 
	{
		return contador;
	}

	public void setContador(int contador) 
	{
		this.contador = contador;
	}

	public boolean isMapeada() 
	{
		return mapeada;
	}

	public void setMapeada(boolean mapeada) 
	{
		this.mapeada = mapeada;
	}
	
	public String getElementoLigacao() 
	{
		return elementoLigacao;
	}

	public void setElementoLigacao(String elementoLigacao) 
	{
		this.elementoLigacao = elementoLigacao;
	}
	
	public ParteSentenca getSujeito() 
	{
		return sujeito;
	}

	public void setSujeito(ParteSentenca sujeito) 
	{
		this.sujeito = sujeito;
	}

	public ParteSentenca getComplementoAdverbial() 
	{
		return complementoAdverbial;
	}

	public void setComplementoAdverbial(ParteSentenca complementoAdverbial) 
	{
		this.complementoAdverbial = complementoAdverbial;
	}

	/**
	 * The set is not cleared first, so the boolean is true whenever any edge is present, including
	 * ones added before this call. On SQLException the trace is printed and the result reflects
	 * only the rows read before the failure.
	 */
	public boolean populaPreCondicoesBD(int paramF)
	{
		if (this.preCondicoes == null)
			this.preCondicoes = new HashSet<Aresta>();
		
		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;
		Aresta aresta = null;
		Conceito conceito = null;
		
		// The id is appended directly into the SQL text; tipo must match 'PreCondicao' exactly for
		// a row to be read.
		String consulta = "SELECT * FROM fenlezo.relacionamentoSentenca"
				+ " WHERE sentenca_padrao_id = " + this.getId()
				+ " AND tipo = 'PreCondicao'";
		
		conexaoBD = ConexaoBD.getConexao("Fulano");

		try
		{
			resultSet = conexaoBD.enviarConsulta(consulta);
			
			while (resultSet.next())
			{
				
				conceito = Conceito.getConceitoBD(resultSet.getString("nome_conceito"));
				
				// A nome_conceito with no concept in the base is skipped.
				if (conceito != null)
				{
					// The concept's own edges are loaded before it is wrapped, so each stored
					// Aresta carries a populated concept.
					conceito.populaArestasBD(paramF);
					aresta = new Aresta(resultSet.getString("papel"), conceito, resultSet.getString("dominio"));
					System.out.println("PreCondicao: " + aresta.getDominio() + "->" + aresta.getPapelRelacionamento() + "->" + aresta.getConceito().getNomePortugues());
					this.preCondicoes.add(aresta);
				}
			}
			resultSet.close();

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		
		if (preCondicoes.isEmpty())
			return false;
		else
			return true;
	}
	
	/**
	 * Works like populaPreCondicoesBD but reads rows whose tipo is 'PosCondicao' and fills
	 * posCondicoes.
	 */
	public boolean populaPosCondicoesBD(int paramF)
	{
		if (this.posCondicoes == null)
			this.posCondicoes = new HashSet<Aresta>();
		
		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;
		Aresta aresta = null;
		Conceito conceito = null;
		
		String consulta = "SELECT * FROM fenlezo.relacionamentoSentenca"
				+ " WHERE sentenca_padrao_id = " + this.getId()
				+ " AND tipo = 'PosCondicao'";
		
		conexaoBD = ConexaoBD.getConexao("Fulano");

		try
		{
			resultSet = conexaoBD.enviarConsulta(consulta);
			
			while (resultSet.next())
			{
				
				conceito = Conceito.getConceitoBD(resultSet.getString("nome_conceito"));
				
				// As with pre-conditions, rows whose nome_conceito has no concept are skipped.
				if (conceito != null)
				{
					conceito.populaArestasBD(paramF);
					aresta = new Aresta(resultSet.getString("papel"), conceito, resultSet.getString("dominio"));
					System.out.println("PosCondicao: " + aresta.getDominio() + "->" + aresta.getPapelRelacionamento() + "->" + aresta.getConceito().getNomePortugues());
					this.posCondicoes.add(aresta);
				}
			}
			resultSet.close();

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		
		if (posCondicoes.isEmpty())
			return false;
		else
			return true;
	}
	
	public void addPreCondicao(Aresta aresta)
	{
		this.preCondicoes.add(aresta);		
	}
	
	public void removePreCondicao(Aresta aresta)
	{
		this.preCondicoes.remove(aresta);		
	}
	
	public void removeAllPreCondicoes()
	{
		this.preCondicoes.clear();		
	}
	
	/**
	 * Returns the live set, so changes made by the caller alter this pattern's pre-conditions.
	 */
	public Set<Aresta> getPreCondicoes()
	{
		return this.preCondicoes;
	}

	public void addPosCondicao(Aresta aresta)
	{
		this.posCondicoes.add(aresta);		
	}
	
	public void removePosCondicao(Aresta aresta)
	{
		this.posCondicoes.remove(aresta);		
	}
	
	public void removeAllPosCondicoes()
	{
		this.posCondicoes.clear();		
	}
	
	/**
	 * Returns the live set, so changes made by the caller alter this pattern's post-conditions.
	 */
	public Set<Aresta> getPosCondicoes()
	{
		return this.posCondicoes;
	}
	
	/**
	 * Only a null elementoLigacao counts as having no complement; any non-null value returns true.
	 */
	public Boolean temComplemento()
	{
		if (this.elementoLigacao == null)
			return false;
		else
			return true;

	}
	
	@Override
	public String toString()
	{
		String textoSujeito = "INDEFINIDO";
		String textoComplemento = "";
		String saida;
		
		if (this.sujeito != null)
			textoSujeito = this.sujeito.getAllTexto();
		
		if (this.complementoAdverbial != null)
			textoComplemento = this.complementoAdverbial.getAllTexto();
		
		// With no subject, sentenca "comprou" and no complement, the result is "INDEFINIDO comprou
		// " with a trailing space.
		saida = textoSujeito + " " + this.sentenca + " " + textoComplemento;
				
		return saida;				

	}
	
}
