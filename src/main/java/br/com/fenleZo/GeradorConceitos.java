/*
 * Builds a Portuguese concept list from XML word files, translates it line by line, and turns it
 * into a concept graph whose edges come from two relation files; the graph can then be stored in
 * the fenlezo conceito and relacionamento tables, or those tables can be checked for concepts with
 * no outgoing relation. The steps pass data through files in arquivosSaida. geraConceitos selects
 * the output name conceitosPortugues, traduzConceitos reads a file from that folder and selects
 * conceitosPT_EN when given PT and EN, and geraGrafoConceitos reads both files in lockstep. So the
 * steps must run in that order. Each generator selects its output name through
 * ArquivoOutputStream.atribuiArquivoSaida and then prints its results with System.out.
 */
package br.com.fenleZo;

import br.com.jdbc.ConexaoBD;
import br.com.evdenia.Aresta;
import br.com.evdenia.Conceito;
import br.com.evdenia.GrafoConceitos;
import br.com.calnovan.ArquivoOutputStream;
import br.com.calnovan.Constantes;
import br.com.calnovan.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class GeradorConceitos {
	/**
	 * Shared parse result, replaced on every call to atribuiArquivo and left null when the last
	 * parse failed.
	 */
	private static Document doc;
	private static SAXBuilder builder;
	/**
	 * Element names treated as concepts, filled by the static block below; isConceito always reads
	 * this set, not the local set of the same name in geraConceitos.
	 */
	private static Set<String> conceitos = new HashSet<String>();
	
	static {
		conceitos.add("n");
		conceitos.add("adj");
	}
	
	/**
	 * Any parse exception is printed and swallowed, so after a failure doc is null rather than the
	 * previous file's document.
	 */
	private static void atribuiArquivo (String caminho)
	{
		doc = null;
		builder = new SAXBuilder ();
		try
		{
			System.err.println (caminho);
			doc = builder.build (caminho);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Gera a lista de conceitos (substantivos e adjetivos) dos arquivos XML em nomePastaArquivo
	 * @param nomePastaArquivo
	 */
	public static void geraConceitos (String nomePastaArquivo)
	{
		ArquivoOutputStream.atribuiArquivoSaida ("conceitosPortugues");
		// Local set of canonical forms already printed, so each form is written once across all
		// files even if it recurs.
		Set<String> conceitos = new HashSet<String>();
		
		File pastaArquivo = new File (nomePastaArquivo);
		File[] arquivos = pastaArquivo.listFiles ();
		
		
		for (int i = 0; i < arquivos.length; i++)
		{
			File file = arquivos[i];
			String nomeArquivo = file.getName ();
		
			atribuiArquivo (nomePastaArquivo + "/" + nomeArquivo);
		
			// Walks two levels: each child of the root is a word, and each child of a word is
			// checked by its element name.
			Element palavras = doc.getRootElement ();
			List<Element> listaPalavras = palavras.getChildren ();
			
			for (int j = 0; j < listaPalavras.size (); j++)
			{
				Element element = listaPalavras.get (j);
				List<Element> filhosPalavra = element.getChildren ();
				
				for (int k = 0; k < filhosPalavra.size (); k++)
				{
					Element element2 = filhosPalavra.get (k);
					
					if (isConceito (element2.getName()))
					{
						// The printed value is the "canon" attribute, not the element text.
						String nomeConceito = element2.getAttributeValue ("canon");
						
						if (!conceitos.contains (nomeConceito))
						{
							conceitos.add (nomeConceito);
							
							// Omits the newline only when the last child of the last word of the
							// last file is itself a new concept; otherwise each printed name ends
							// with a line break.
							if (i == arquivos.length-1 && j == listaPalavras.size ()-1 && k == filhosPalavra.size ()-1)
							{
								System.out.print (nomeConceito);
							}
							else
							{
								System.out.println (nomeConceito);
							}
						}
					}
				}
			}
		}		
	}

	/**
	 * Matches an element name against the static set, so "n" and "adj" return true and any other
	 * name returns false.
	 */
	private static boolean isConceito (String palavra)
	{
		return conceitos.contains (palavra);
	}

	/**
	 * Traduz um conceito de  uma lingua para outra
	 * @param nomeArquivoEntrada
	 * @param linguaOrigem
	 * @param linguaDestino
	 */
	public static void traduzConceitos (String nomeArquivoEntrada, String linguaOrigem, String linguaDestino)
	{
		String palavraPortugues = null;
		String palavraIngles = null;
		
		// For linguaOrigem "pt" and linguaDestino "en" the output name is conceitosPT_EN, the name
		// geraGrafoConceitos later reads.
		ArquivoOutputStream.atribuiArquivoSaida("conceitos" + linguaOrigem.toUpperCase() + "_" + linguaDestino.toUpperCase());		
		
		Scanner entrada = null;
		int contadorLinhas = 1;
		
		try
		{
			entrada = new Scanner(new File("arquivosSaida/" + nomeArquivoEntrada));
			
			// The first translation is printed bare and every later one is prefixed with "\n".
			// Output line n is therefore the translation of input line n, with no trailing
			// newline, which keeps the two files aligned.
			if (entrada.hasNext())
			{
				palavraPortugues = entrada.nextLine();
				palavraIngles = Util.traduzPalavra(palavraPortugues, linguaOrigem, linguaDestino);
				
				System.out.print (palavraIngles);
			}
			
			// Post-increment, so the first progress report on stderr shows 1.
			System.err.println("Conceitos Traduzidos: " + (contadorLinhas++));
			
			while (entrada.hasNext())
			{
				palavraPortugues = entrada.nextLine ();
				palavraIngles = Util.traduzPalavra(palavraPortugues, linguaOrigem, linguaDestino);

				System.err.println("Conceitos Traduzidos: " + (contadorLinhas++));
				System.out.print ("\n" + palavraIngles);
			}
			entrada.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Gera o grafo de conceitos em Inglês com nomes Português
	 * @return o grafo de conceitos
	 */
	public static GrafoConceitos geraGrafoConceitos ()
	{
		Scanner leitorArquivoIngles = null;
		Scanner leitorArquivoPortuges = null;
		
		GrafoConceitos grafoConceitos = new GrafoConceitos ();
		// Keyed by English name; populaGrafo uses it to tell whether a relation starts from a
		// concept in the translated list.
		Hashtable<String, Conceito> conceitos = new Hashtable<String, Conceito> ();
		
		String linhaIngles = null;
		String linhaPortugues = null;
		
		try
		{
			leitorArquivoPortuges = new Scanner (new File ("arquivosSaida/conceitosPortugues"));
			leitorArquivoIngles = new Scanner (new File ("arquivosSaida/conceitosPT_EN"));
		
			// The English file drives the loop, and line n of each file forms one Conceito. The
			// Portuguese file must have at least as many lines, or nextLine throws
			// NoSuchElementException.
			while (leitorArquivoIngles.hasNext ())
			{
				linhaIngles = leitorArquivoIngles.nextLine ();
				linhaPortugues = leitorArquivoPortuges.nextLine ();
				
				Conceito conceito = new Conceito (linhaIngles, linhaPortugues);		
				
				// A repeated English name replaces the earlier entry in this map.
				conceitos.put (linhaIngles, conceito);
				grafoConceitos.addConceito (conceito);
			}
			leitorArquivoPortuges.close();
			leitorArquivoIngles.close();
			
			// Both relation files add edges to the same graph, the first file's edges before the
			// second's.
			populaGrafo (grafoConceitos, Constantes.arquivoConcepnet1, conceitos);
			populaGrafo (grafoConceitos, Constantes.arquivoConcepnet2, conceitos);
			
			return grafoConceitos;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		
		// Reached only when one of the two list files cannot be opened, which happens before
		// anything is added, so the graph is then empty.
		return grafoConceitos;
	}

	/**
	 * Gera conceitos que não pertencem a base conceitual.
	 */
	public static void geraConceitosNaoPertencemConceptNet ()
	{
		ArquivoOutputStream.atribuiArquivoSaida ("conceitosNaoPertencemConceptNet");
		// Portuguese names written by geraConceitos; a concept is reported only if its Portuguese
		// name is in this set.
		Set<String> nomeConceitosPortugues = getConceitosPortugues ();
		
		ResultSet resultSetConceitos = null;
		ResultSet resultSetRelacionamentos = null;
		Conceito conceito = null;
		String consulta = "SELECT * FROM fenlezo.conceito";
		ConexaoBD conexaoBD = ConexaoBD.getConexao ("Fulano");
		
		try
		{
			resultSetConceitos = conexaoBD.enviarConsulta (consulta);

			while (resultSetConceitos.next())
			{
				conceito = new Conceito (resultSetConceitos.getLong("idConceito"), 
						resultSetConceitos.getString("nomePortugues"),
						resultSetConceitos.getString("nomeIngles"));
			
				// An empty result for idConceitoPre means the concept is the source of no
				// relation; only then is it considered for printing.
				consulta = "SELECT * FROM fenlezo.relacionamento WHERE idConceitoPre = " + conceito.getId();
				resultSetRelacionamentos = conexaoBD.enviarConsulta (consulta);
				
				if (!resultSetRelacionamentos.next())
				{
					if (nomeConceitosPortugues.contains (conceito.getNomePortugues()))
					{
						System.out.println (conceito);
					}
				}
				resultSetRelacionamentos.close();
			}
			resultSetConceitos.close();
			// Reached only when no SQLException occurred; an exception skips closing the result
			// sets and the connection.
			ConexaoBD.fechaConexao();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	private static Set<String> getConceitosPortugues ()
	{
		// One entry per line of conceitosPortugues. If the file cannot be opened, the stack trace
		// is printed and the set is empty.
		Set<String> nomeConceitosPortugues = new HashSet<String> ();
		Scanner scanner = null;
		
		try 
		{
			scanner = new Scanner (new File ("arquivosSaida/conceitosPortugues"));
			
			while (scanner.hasNext ())
			{
				nomeConceitosPortugues.add (scanner.nextLine ());
			}
			scanner.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}		
		
		return nomeConceitosPortugues;
	}

	/**
	 * Grava o grafo com conceitos em Português e Inglês
	 * @param grafoConceitos
	 */
	public static void gravaGrafoConceitos(GrafoConceitos grafoConceitos) 
	{
		String consulta = null;
		String palavraIngles = null;
		String palavraPortugues = null;
		
		try 
		{
			ConexaoBD conexaoBD = ConexaoBD.getConexao("Fulano");
			
			System.err.println("***Gravação dos conceitos***");
			
			// All concepts are inserted before any relation, so both ids of every relation row
			// already exist in the conceito table. Columns are id, Portuguese, English.
			for (Conceito conceito : grafoConceitos.getConceitos().values())
			{
				consulta = "INSERT INTO fenlezo.conceito VALUES (";
				palavraIngles = corrigePalavra (conceito.getNomeIngles());
				palavraPortugues = corrigePalavra (conceito.getNomePortugues());
				
				consulta += conceito.getId()+
					",'"+palavraPortugues+"','"+
					palavraIngles+"')";
			
				System.err.println("Consulta: " + consulta);
				conexaoBD.enviarComando(consulta);
			}

			System.err.println();
			System.err.println("***Gravação dos relacionamentos entre os conceitos***");
			
			// One row per edge: source id, target id, cleaned role, then the edge's f and i
			// values.
			for (Conceito conceito : grafoConceitos.getConceitos().values())
			{
				for (Aresta aresta : conceito.getConceitosAdjacentes())
				{
					consulta = "INSERT INTO fenlezo.relacionamento VALUES (";
					consulta += conceito.getId()+","+
							aresta.getConceito().getId()+",'"+
							corrigePalavra (aresta.getPapelRelacionamento ())+"',"+
							aresta.getF()+","+
							aresta.getI()+")";
					
					System.err.println("Consulta: " + consulta);
					conexaoBD.enviarComando (consulta);
				}
			}
			
			ConexaoBD.fechaConexao ();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	private static String corrigePalavra (String palavra)
	{
		// Removes every single quote, turns each backslash into a space and trims. For example, "
		// d'agua\x " becomes "dagua x".
		char[] caracteres =  palavra.replaceAll("\\'", "").toCharArray();
		
		for (int i = 0; i < caracteres.length; i++)
		{
			if (caracteres [i] == '\\')
			{
				caracteres [i] = ' ';
			}
		}
		
		return new String (caracteres).trim ();
	}
	
	public static void populaGrafo(GrafoConceitos grafoConceitos, String nomeArquivo, Hashtable<String, Conceito> conceitos)
	{
		// Each line is split on double quotes. Field 1 and field 3 are the two concept names, and
		// field 5 holds the f and i values separated by ";". Field 0, minus its first character,
		// becomes the role.
		String[] fragmentoslinha = null;
		
		try
		{
			Scanner entrada = new Scanner (new File (nomeArquivo));

			while (entrada.hasNext ())
			{
				fragmentoslinha = entrada.nextLine().split("\"");
				
				String nomePrimeiroConceito = fragmentoslinha[1];
				String nomeSegundoConceito = fragmentoslinha[3];
				
				String[] propriedadesRelacionamento = fragmentoslinha[5].split (";");
				
				// Each value drops its first two characters before parsing, so "f=3;i=1" gives f =
				// 3 and i = 1.
				int f = Integer.parseInt(propriedadesRelacionamento[0].substring (2));
				int i = Integer.parseInt(propriedadesRelacionamento[1].substring (2));
				
				Conceito primeiroConceito = null;
				Conceito segundoConceito = null;
				
				// An edge is added only when the first name is in the translated map; relations
				// from other concepts are ignored.
				if (conceitos.containsKey (nomePrimeiroConceito))
				{
					primeiroConceito = grafoConceitos.getConceito (nomePrimeiroConceito);
				}
				
				if (conceitos.containsKey (nomeSegundoConceito))
				{
					segundoConceito = grafoConceitos.getConceito (nomeSegundoConceito);
				}
				
				if (primeiroConceito != null)
				{
					// A target outside the translated list is taken from the graph if already
					// present, or else created with only a name and added. Relation files can
					// therefore add nodes that have no Portuguese name.
					if (segundoConceito == null)
					{
						if (grafoConceitos.pertenceGrafo (nomeSegundoConceito))
						{
							segundoConceito = grafoConceitos.getConceito (nomeSegundoConceito);
						}
						else
						{
							segundoConceito = new Conceito (nomeSegundoConceito);
							grafoConceitos.addConceito (segundoConceito);
						}
					}
					
					// The edge runs from the first concept to the second. The role keeps any
					// trailing text of field 0, which corrigePalavra trims when the edge is saved.
					primeiroConceito.addAresta (new Aresta (fragmentoslinha[0].substring(1), segundoConceito, f, i));
				}
			}
			entrada.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
	}
}
