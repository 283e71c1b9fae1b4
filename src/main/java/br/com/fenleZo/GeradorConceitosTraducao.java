/*
 * Reads a semicolon-separated file of bilingual relations, cleans the Portuguese and English
 * names, and builds a concept graph in which concepts are merged by Portuguese name. Each input
 * line adds one edge. Once the whole file is read, geraConceitos calls gravaBaseConceitual. That
 * method inserts every concept, then inserts each edge only when no row with the same source,
 * target and role exists. Skipped duplicates are printed with System.out after the output name
 * RelacoesEmBrancoDuplicadas is selected.
 */
package br.com.fenleZo;

import br.com.jdbc.ConexaoBD;
import br.com.evdenia.Aresta;
import br.com.evdenia.Conceito;
import br.com.evdenia.GrafoConceitos;
import br.com.calnovan.ArquivoOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Scanner;

public class GeradorConceitosTraducao
{
	/**
	 * Gera conceitos em Português e Inglês da base CONCEPTNET
	 * @param nomePastaArquivo
	 */
	public static void geraConceitos (String nomePastaArquivo, String nomeArquivoEntrada)
	{
		ArquivoOutputStream.atribuiArquivoSaida ("RelacoesEmBrancoDuplicadas");
		// Keyed by cleaned Portuguese name; this is the key that merges concepts across lines.
		Hashtable <String, Conceito> conceitos = new Hashtable <String, Conceito> ();
		GrafoConceitos grafoConceitos = new GrafoConceitos ();
		
		Scanner entrada = null;
		String[] linha = null;
		String linhaCompleta = null;
		
		try
		{
			entrada = new Scanner (new File (nomePastaArquivo+ "/" + nomeArquivoEntrada));
			
			while (entrada.hasNext ())
			{
				linhaCompleta = entrada.nextLine ();
				// Double quotes are removed from the whole line before splitting. Fields 0 to 4
				// are English 1, Portuguese 1, relation, English 2 and Portuguese 2, and fields 5
				// and 6 carry "f=" and "i=".
				linhaCompleta = corrigeAspas (linhaCompleta);
				linha = linhaCompleta.split(";");
				
				String conceitoIng1 = null;
				String conceitoPort1 = null;
				String relacao = null;
				String conceitoIng2 = null;
				String conceitoPort2 = null;
				
				conceitoIng1 = linha [0].trim();
				conceitoPort1 = linha [1].trim();
				// The relation's first character is dropped after trimming.
				relacao = linha [2].trim ().substring (1);
				conceitoIng2 = linha [3].trim();
				conceitoPort2 = linha [4].trim();
				
				// "f=2" splits on "f=" into "" and "2", giving 2; "i=" is parsed the same way. A
				// malformed line throws an exception that is not caught here and ends the run
				// before anything is saved.
				int f = Integer.parseInt(linha [5].split ("f=")[1].trim());
				int i = Integer.parseInt(linha [6].split ("i=")[1].trim());
				
				// Names are stripped of quotes and backslashes, lowercased, then stripped of
				// question marks.
				conceitoPort1 = corrigePalavra (conceitoPort1).toLowerCase();
				conceitoIng1 = corrigePalavra (conceitoIng1).toLowerCase();
				conceitoPort2 = corrigePalavra (conceitoPort2).toLowerCase();
				conceitoIng2 = corrigePalavra (conceitoIng2).toLowerCase();
				conceitoPort1 = corrigeInterrogacao(conceitoPort1);
				conceitoIng1 = corrigeInterrogacao(conceitoIng1);
				conceitoPort2 = corrigeInterrogacao(conceitoPort2);
				conceitoIng2 = corrigeInterrogacao(conceitoIng2);
				String[] palavraPort2 = null;
				String[] palavraIng2 = null;
				String[] palavraPort1 = null;
				String[] palavraIng1 = null;
				
				boolean temConceitoPort1 = !conceitoPort1.isEmpty();
				boolean temConceitoPort2 = !conceitoPort2.isEmpty();
				// Lines where either Portuguese name is empty after cleaning add neither concepts
				// nor an edge.
				if (temConceitoPort1 &&  temConceitoPort2) {					
					// Definiendo novas variáveis para guardar os novos conceitos alterados;
					String novoConceitoPort2 = "";
					String novoConceitoIng2 = "";
					String novoConceitoPort1 = "";
					String novoConceitoIng1 = "";
					
					palavraPort2 = conceitoPort2.split (" ");
					palavraIng2 = conceitoIng2.split (" ");
					palavraPort1 = conceitoPort1.split (" ");
					palavraIng1 = conceitoIng1.split (" ");				
				
					/*
					 * Existem relacionamentos no qual a preposição EM está junta ao conceito.
					 * A proposta é remover esse preposição do conceito				
					 * Caso seja EM, NA, NO, NAS OU NOS, deve-se retirar essa preposição
					 * apenas para os relacionamentos de LocationOf, ficando assim a relação
					 * <LocationOf, X, Y> onde Y não pode ser <LocationOf, X, em Y>
					 */
					if (testaPreposicaoEM(palavraPort2) && relacao.equals("LocationOf"))
					{
						// Only the Portuguese name changes, so "no parque" becomes "parque" while
						// the English name is kept. The preposition and "e" branches cannot both
						// fire for the second name, because they need different first words.
						for (int j = 1; j < palavraPort2.length; j++)
						{
							novoConceitoPort2 += palavraPort2[j] + " ";						
						}
					}
					
					// Removendo a conjunção "E" ("and") do início dos conceitos
					if (palavraPort2[0].equals("e") && palavraIng2[0].equals("and"))
					{
						// Both names must start with the conjunction; the first word is then
						// dropped from each.
						for (int j = 1; j < palavraPort2.length; j++)
							novoConceitoPort2 += palavraPort2[j] + " ";
						for (int j = 1; j < palavraIng2.length; j++)
							novoConceitoIng2 += palavraIng2[j] + " ";
					}
								
					if (palavraPort1[0].equals("e") && palavraIng1[0].equals("and"))
					{
						for (int j = 1; j < palavraPort1.length; j++)
							novoConceitoPort1 += palavraPort1[j] + " ";
						for (int j = 1; j < palavraIng1.length; j++)
							novoConceitoIng1 += palavraIng1[j] + " ";
					}
				
					// Reference comparison: the variable still holds the literal "" unless a
					// branch appended to it. A one-word name such as "em" appends nothing and is
					// left unchanged.
					if (novoConceitoPort2 != "")
					{
						conceitoPort2 = novoConceitoPort2.trim ();
					}
					
					if (novoConceitoIng2 != "")
					{
						conceitoIng2 = novoConceitoIng2.trim ();
					}			
				
					if (novoConceitoPort1 != "")
					{
						conceitoPort1 = novoConceitoPort1.trim ();
					}
					
					if (novoConceitoIng1 != "")
					{
						conceitoIng1 = novoConceitoIng1.trim ();
					}				
				
					Conceito conceito1 = new Conceito ();
					Conceito conceito2 = new Conceito ();
				
					// A later line with the same Portuguese name reuses the first concept and its
					// English name, even when its own English name differs.
					if (!conceitos.containsKey (conceitoPort1))
					{
						conceito1 = new Conceito (conceitoIng1, conceitoPort1);				
						conceitos.put (conceitoPort1, conceito1);
						grafoConceitos.addConceito(conceito1);
					}
					else
					{
						conceito1 = conceitos.get (conceitoPort1);
					}
				
					if (!conceitos.containsKey (conceitoPort2))
					{
						conceito2 = new Conceito (conceitoIng2, conceitoPort2);
						conceitos.put (conceitoPort2, conceito2);
						grafoConceitos.addConceito(conceito2);						
					}
					else
					{
						conceito2 = conceitos.get(conceitoPort2);
					}
					
					// Repeated lines add repeated edges; gravaBaseConceitual filters these against
					// the table.
					conceito1.addAresta(new Aresta (relacao, conceito2, f, i));				
				}
			}			
			entrada.close();
			gravaBaseConceitual(grafoConceitos);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	public static void gravaBaseConceitual(GrafoConceitos grafoConceitos)
	{
		String consulta = null;
		String palavraIngles = null;
		String palavraPortugues = null;
		// onLine stays 0 for every row, and nGrama is the number of space-separated words in the
		// cleaned Portuguese name, so "casa de praia" gives 3.
		int numeroLinhasRS = 0;
		int onLine = 0;
		int nGrama = 0;
		

		String[] palavra = null;
		System.out.println();
		System.out.println("Gravação Base Conceitual ... ");
		System.out.println();
		
		try 
		{
			ConexaoBD conexaoBD = ConexaoBD.getConexao("Fulano");
			ResultSet resultSet = null;
			
			System.err.println("***Gravação dos Conceitos***");

			for (Conceito conceito : grafoConceitos.getConceitos().values())
			{
				palavraIngles = corrigePalavra (conceito.getNomeIngles());
				palavraPortugues = corrigePalavra (conceito.getNomePortugues());
				
				palavra = palavraPortugues.split(" ");
				nGrama = palavra.length;
			
				consulta = "INSERT INTO fenlezo.conceito VALUES (";
				// Columns are id, Portuguese, English, onLine, nGrama, and then Portuguese and
				// English again.
				consulta += conceito.getId()+
					",'"+palavraPortugues+"','"+
					palavraIngles+"'," +
					onLine + "," + nGrama
					+ ",'" + palavraPortugues + "','" + 
					palavraIngles + "'" +
					")";
			
				conexaoBD.enviarComando(consulta);				
			}

			System.err.println();
			System.err.println("***Gravação dos relacionamentos entre Conceitos***");
			
			for (Conceito conceito : grafoConceitos.getConceitos().values())
			{
				for (Aresta aresta : conceito.getConceitosAdjacentes())
				{					
					consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre=" +
								conceito.getId() + " and idConceitoPos=" +
								aresta.getConceito().getId() + " and papel='" +
								corrigePalavra (aresta.getPapelRelacionamento ()) + "'"
								;
					resultSet = conexaoBD.enviarConsulta(consulta);
					// The row count is the number of the last row, which is 0 when the result is
					// empty. last and beforeFirst require a scrollable ResultSet.
					resultSet.last();
					numeroLinhasRS = resultSet.getRow();
					resultSet.beforeFirst();
					
					if (numeroLinhasRS == 0)
					{
						consulta = "INSERT INTO fenlezo.relacionamento VALUES (";
						consulta += conceito.getId()+","+
								aresta.getConceito().getId()+",'"+
								corrigePalavra (aresta.getPapelRelacionamento ())+"',"+
								aresta.getF()+","+
								aresta.getI()+","+
								onLine+")";
						conexaoBD.enviarComando (consulta);
					}
					else
					{
						// Existing relations are not inserted again but are printed as
						// "English;Portuguese >> role >> English;Portuguese".
						System.out.println(conceito.getNomeIngles() + ";" + conceito.getNomePortugues() + " >> " +
					               aresta.getPapelRelacionamento().trim() +
					               " >> " + aresta.getConceito().getNomeIngles() + ";" +
					               aresta.getConceito().getNomePortugues());
					}
				}
			}	
			// Skipped when an SQLException is caught.
			ConexaoBD.fechaConexao ();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}		
	}
	
	private static String corrigePalavra (String palavra)
	{
		// Removes single quotes, turns backslashes into spaces and trims, the same cleaning used
		// before every insert.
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
	
	private static String corrigeAspas (String palavra)
	{
		// Removes every double quote and trims the ends.
		char[] caracteres =  palavra.replaceAll("\"", "").toCharArray();
		
		return new String (caracteres).trim ();
	}

	private static String corrigeInterrogacao (String palavra)
	{
		// The question mark is escaped because replaceAll takes a regular expression.
		char[] caracteres =  palavra.replaceAll("\\?", "").toCharArray();
		
		return new String (caracteres).trim ();
	}	

	private static Boolean testaPreposicaoEM (String[] palavra)
	{
		Boolean preposicaoEM = false;
		
		// True when the first word is em, na, no, nas or nos.
		if (palavra[0].equals("em") || palavra[0].equals("na") ||
			palavra[0].equals("no") || palavra[0].equals("nas") ||
			palavra[0].equals("nos"))
		{
			preposicaoEM = true;
		}
		
		return preposicaoEM;
	}	
}
