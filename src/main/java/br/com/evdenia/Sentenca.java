package br.com.evdenia;

import br.com.evdenia.redeInferencial.Condicao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A sentence and its syntactic parts, linked to its standard sentences and holding pre- and
 * post-conditions in separate sets. A Condicao added twice, by equals, is kept once.
 */
public class Sentenca 
{
	private String id; //identificador único
	private String sentencaOriginal; //sentença original em português
	private List<SentencaPadrao> sentencasPadroes; //o link com as sentenças-padrão
	private List<ParteSentenca> partesSentenca; //os elementos ou componentes da sentença
	private Set<Condicao> preCondicoes; //as pré-condições da sentença
	private Set<Condicao> posCondicoes; //as pós-condições da sentença
	private List<ParteSentenca> todasPartesSentenca; //todas as partes da sentença (membros e submembros).
	
	/**
	 * Instancia uma sentença por inteiro
	 * @param id - id único da sentença
	 * @param sentencaOrig - string da sentença original
	 * @param partesSentenca - lista com todos os membros da sentença 
	 */
	public Sentenca(String id, String sentencaOrig, List<ParteSentenca> partesSentenca)
	{
		this.setId(id);
		this.setSentencaOriginal(sentencaOrig);
		this.setPartesSentenca(partesSentenca);
		this.preCondicoes = new HashSet<Condicao>();
		this.posCondicoes = new HashSet<Condicao>();
	}
	
	/**
	 * Instancia uma sentença 'marreta'
	 */
	public Sentenca() 
	{
		this.preCondicoes = new HashSet<Condicao>();
		this.posCondicoes = new HashSet<Condicao>();
	}
	
	public void setId(String id) 
	{
		this.id = id;
	}

	public String getId() 
	{
		return id;
	}
	
	public void imprimePreCondicoes()
	{
		System.out.println("->Pré-condições<-");
		imprimeCondicoes(this.preCondicoes);

	}
	
	public void imprimePosCondicoes()
	{
		System.out.println("->Pós-condições<-");
		imprimeCondicoes(this.posCondicoes);
	}
	
	public void imprimeCondicoes(Set<Condicao> condicoes)
	{
		for (Condicao condicao : condicoes) 
		{
			System.out.println(condicao);
		}	
	}
	
	/**
	 * Devolve o elemento/componente da sentença que possui o nome do papel
	 * da forma sintática (SUJEITO, OBJETO DIRETO, OBJETO INDIRETO, COMPLEMENTO ADVERBIAL, VERBAL)
	 * passado na assinatura do método.
	 * @param funcaoSintatica - uma String com o papel ou função sintática (SUJEITO, OBJETO DIRETO, OBJETO INDIRETO, COMPLEMENTO ADVERBIAL, VERBAL).
	 * @return um objeto ParteSentenca com o papel informado no método.
	 */
	public ParteSentenca getParteSentenca(String funcaoSintatica)
	{
		ParteSentenca parteSentenca = null; //a parte da sentença a ser retornada
		
		for (ParteSentenca parte : this.partesSentenca) 
		{
			// The first part whose function matches, ignoring case, is returned; null if none
			// matches.
			if (parte.getFuncaoSintatica().equalsIgnoreCase(funcaoSintatica))
			{
				parteSentenca = parte;
				break;
			}
		}
		
		return parteSentenca;
	}
	
	public void addCondicao(Condicao condicao)
	{
		// Any tipo other than "Pré-Condição" (ignoring case) is filed as a post-condition.
		if (condicao.getTipo().equalsIgnoreCase(Condicao.preCondicao))
			this.preCondicoes.add(condicao);
		else 
			this.posCondicoes.add(condicao);
	}
	
	public List<SentencaPadrao> getSentencasPadroes() 
	{
		return sentencasPadroes;
	}

	public void setSentencasPadroes(List<SentencaPadrao> sentencasPadroes) 
	{
		this.sentencasPadroes = sentencasPadroes;
	}

	/**
	 * Devolve a lista com todas as partes da sentença (apenas da "raiz")
	 * @return a lista com todos as partes da sentença
	 */
	public List<ParteSentenca> getPartesSentenca() 
	{
		return this.partesSentenca;
	}
	
	/**
	 * Devolve a lista com todas as partes da sentença (incluindo as sub-partes - filhos de filhos)
	 * @return a lista com todas as partes da sentença
	 */
	public List<ParteSentenca> getAllPartesSentenca() 
	{
		List<ParteSentenca> todasPartesSentenca = new ArrayList<ParteSentenca>();
		for (int j=0; j<this.partesSentenca.size(); j++)
		{
			
			ParteSentenca parteSentenca = this.partesSentenca.get(j);
			// Skips a part already listed, including a root part that an earlier root already
			// contributed as a sub-part; its sub-parts are then not added again.
			if (!todasPartesSentenca.contains(parteSentenca))
			{
				todasPartesSentenca.add(parteSentenca);
				if (!parteSentenca.getSubPartes().isEmpty())
				{
					// Runs on every call, just before getAllSubPartes is read. Parts with no
					// direct sub-parts are not expanded.
					parteSentenca.inicializaTodasSubPartes();
					todasPartesSentenca.addAll(parteSentenca.getAllSubPartes());
				}
					
			}
			
			
		}
		
		return todasPartesSentenca;
	}
	
	public void setPartesSentenca(List<ParteSentenca> partesSentenca) 
	{
		// Keeps the caller's list itself, so addParteSentenca also changes that list.
		this.partesSentenca = partesSentenca;
	}
		
	public void addParteSentenca(ParteSentenca parteSentenca)
	{
		this.partesSentenca.add(parteSentenca);
	}
	
	/**
	 * No constructor creates sentencasPadroes, so setSentencasPadroes must have given it a list
	 * first.
	 */
	public void addSentencaPadrao(SentencaPadrao sentencaPadrao) 
	{
		this.sentencasPadroes.add(sentencaPadrao);
	}
	

	public String getSentencaOriginal() 
	{
		return sentencaOriginal;
	}

	public void setSentencaOriginal(String sentencaOriginal) 
	{
		this.sentencaOriginal = sentencaOriginal;
	}
	
	/**
	 * Adds to the sentenca argument, not to this object, and returns that same argument.
	 * trimToSize changes only the list's capacity.
	 */
	public Sentenca addListaSentencaPadrao(ArrayList<SentencaPadrao> sentencasPadroes, Sentenca sentenca)
	{
		sentencasPadroes.trimToSize();
		for (SentencaPadrao sentencaPadrao : sentencasPadroes) 
		{
			sentenca.addSentencaPadrao(sentencaPadrao);
		}
		
		return sentenca;
	}
	
	public ParteSentenca getParteVerbal()
	{
		ParteSentenca parteVerbal = null;
		List<ParteSentenca> todasPartesSentenca = getAllPartesSentenca();
		for (ParteSentenca parte : todasPartesSentenca) 
		{
			if (parte.isVerbal())
			{
				parteVerbal = parte;
				break;
			}
		}
		
		return parteVerbal;
	}
	
	public ParteSentenca getParteNominal()
	{
		ParteSentenca parteNominal = null;
		List<ParteSentenca> todasPartesSentenca = getAllPartesSentenca();
		
		for (ParteSentenca parte : todasPartesSentenca) 
		{
			// Searches sub-parts too and takes the first subject that has sub-parts; a subject
			// without sub-parts is never returned.
			if (parte.isSujeito() && !parte.getAllSubPartes().isEmpty())
			{
				parteNominal = parte;
				break;
			}			
		}
		
		return parteNominal;
	}
	
	public ParteSentenca getParteAdverbial()
	{
		ParteSentenca parteAdverbial = null;
		// Looks only at root parts; getAllParteAdverbial also searches sub-parts.
		List<ParteSentenca> todasPartesSentenca = getPartesSentenca();
		for (ParteSentenca parte : todasPartesSentenca) 
		{
			
			if (parte.isComplementoAdverbial())
			{
				parteAdverbial = parte;
				break;
			}			
				
		}
		
		return parteAdverbial;
	}

	public ParteSentenca getAllParteAdverbial()
	{
		ParteSentenca parteAdverbial = null;
		List<ParteSentenca> todasPartesSentenca = getAllPartesSentenca();
		for (ParteSentenca parte : todasPartesSentenca) 
		{
			if (parte.isComplementoAdverbial())
			{
				parteAdverbial = parte;
				break;
			}			
			
		}
		
		return parteAdverbial;
	}
	
	public ParteSentenca getParteAdverbial(String preposicao)
	{
		ParteSentenca parteAdverbial = null;
		List<ParteSentenca> todasPartesSentenca = getPartesSentenca();
		// There is no break, so when several adverbial parts hold the preposition, the last one
		// wins. The comparison is case-sensitive. Returns null when none matches.
		for (ParteSentenca parte : todasPartesSentenca) 
		{
			if (parte.isComplementoAdverbial())
			{
				for (Palavra palavra : parte.getPalavras()) 
				{
					if (palavra.getFormaCanonica().equals(preposicao))
					{
						parteAdverbial = parte;
					}
				}
			}	
		}
		
		return parteAdverbial;
	}
	
	
	@Override
	public String toString() 
	{
		return this.getSentencaOriginal();
	}
		
	/**
	 * Prints one line per part: "PARTE: id;form1;form2;funcao;forma", then "->Nucleo: name" when
	 * there is a nucleus.
	 */
	public  static void listaPartes(List<ParteSentenca> partes)
	{	
		for (int j=0; j<partes.size(); j++)
		{			
			ParteSentenca parteSentenca = partes.get(j);
			System.out.print("PARTE: " + parteSentenca.getId());	
			List<Palavra> palavras = parteSentenca.getPalavras();			
			for (Palavra palavra : palavras) 
			{
				System.out.print(";" + palavra.getFormaCanonica());
			}
			System.out.print(";" + parteSentenca.getFuncaoSintatica() + ";" + parteSentenca.getFormaSintatica());
			Palavra palavra = parteSentenca.getNucleo();
			if (palavra != null)
				System.out.println("->Nucleo: " + palavra.getNomeOriginal());
			else
				System.out.println();
		}
	}
}
