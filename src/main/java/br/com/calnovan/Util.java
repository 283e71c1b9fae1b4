package br.com.calnovan;

import br.com.jdbc.ConexaoBD;
import br.com.evdenia.Palavra;
import br.com.evdenia.ParteSentenca;
import br.com.evdenia.Sentenca;
import br.com.evdenia.SentencaPadrao;

import com.google.api.translate.Translate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Classe utilitária com métodos de impressão de sentenças,
 * acesso ao banco de conceitos e tradução.
 *
 */
public class Util
{
	/**
	 * Imprime o conteúdo de sentenças em um arquivo texto
	 * de maneira estruturada.
	 * 
	 * @param sentencas - As sentenças a serem impressas
	 * @throws IOException 
	 */
	public static void imprimirSentencas(ArrayList<Sentenca> sentencas) throws IOException
	{

		//Cria a stream para carregar o arquivo.
		//Carrega o arquivo.
		FileWriter writer = new FileWriter("C:/sentencas.txt");
		// Auto-flush makes each println reach the file as it is printed.
		PrintWriter arquivo = new PrintWriter(writer, true);
		
		//Percorre toda a lista contendo as frases.
		for (Sentenca sentenca : sentencas)
		{
			arquivo.println("--------------------Início Parte da Sentença----------------------------");

			//Percorre todas as partes da frase.
			for (ParteSentenca parteSentenca : sentenca.getPartesSentenca())
			{
		    	//Imprime em um arquivo todas as partes da frase.
		    	arquivo.println("Funcao sintatica: " + parteSentenca.getFuncaoSintatica());

		    	arquivo.println("--------------------Início Palavra----------------------------");

		    	//Percorre todas as palavras da parte.
		    	for (Palavra palavra : parteSentenca.getPalavras())
		    	{
		    		//Imprime as propriedades da palavra.
		    		arquivo.println("NomeOriginal: " + palavra.getNomeOriginal());
		    		arquivo.println("Classe gramatical: " + palavra.getClasseGramatical());
		    		arquivo.println("Canon: " + palavra.getFormaCanonica());
		    		arquivo.println("Genero: " + palavra.getGenero());
		    		arquivo.println("Modo: " + palavra.getModo());
		    		arquivo.println("Pessoa: " + palavra.getPessoa());
		    		arquivo.println("Tempo: " + palavra.getTempo());
		    		arquivo.println("Numero: " + palavra.getNumero());
		    		arquivo.println("Conceito: " + palavra.getConceito());
		    		arquivo.println();
		    		
		    		arquivo.println("--------------------Fim Palavra----------------------------");
		    	}
			}

			arquivo.println("--------------------Fim Parte da sentença----------------------------");
			arquivo.println();
			
			for(SentencaPadrao sentencaPadrao : sentenca.getSentencasPadroes())
			{
				arquivo.println("Sentenca Padrao: "+sentencaPadrao.getSentenca());
				arquivo.println("Número: "+sentencaPadrao.getContador());
				arquivo.println("Mapada: "+sentencaPadrao.isMapeada());
				arquivo.println();
			}
		}
		arquivo.close();
	}
	
	/**
	 * Tenta recuperar as sentencas padroes a partir de uma consulta ao banco de dados
	 * @param consulta - a consulta SQL a ser executada
	 * @param paramF - parâmetro repassado ao preenchimento das pré e pós-condições
	 * @return As sentenças padrões recuperadas
	 * @throws SQLException 
	 */
	public static ArrayList getSentencasPadroesFromBD(String consulta,int paramF) throws SQLException
	{
		ArrayList<SentencaPadrao> arraySentencasPadrao = new ArrayList<SentencaPadrao>();
		ConexaoBD conexaoBD = ConexaoBD.getConexao("Renato");
		ResultSet resultSet =  conexaoBD.enviarConsulta(consulta) ;
		
		while(resultSet.next())
		{
			// The query must select sentenca_padrao_id, sentenca, contador, mapeada and
			// elemento_ligacao, or this row read throws SQLException.
			SentencaPadrao sentencaPadrao =  new SentencaPadrao(resultSet.getLong("sentenca_padrao_id"),
					resultSet.getString("sentenca"),resultSet.getInt("contador"),resultSet.getBoolean("mapeada"),
					resultSet.getString("elemento_ligacao"));
			
			System.out.println("Sentenca-padrao Gerada: "+sentencaPadrao.getId());
			
			// Post-conditions are filled before pre-conditions, both with the same paramF. Each
			// row triggers further database work before the next row is read.
			sentencaPadrao.populaPosCondicoesBD(paramF);
			sentencaPadrao.populaPreCondicoesBD(paramF);
			
			arraySentencasPadrao.add(sentencaPadrao);
		}
		resultSet.close();
		arraySentencasPadrao.trimToSize();
		return arraySentencasPadrao;
	}

	/**
	 * On any exception, prints the stack trace and returns null instead of throwing.
	 */
	public static String traduzPalavra(String palavra, String de, String para)
	{
		try
		{
			return Translate.translate(palavra, de, para);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
 
		return null;
	}
	
	public static void traduzConceitos(File arquivoConceitos, String de, String para)
	{
		Scanner leitor = null;
		String linhaTraduzida = null;
		FileOutputStream escritorConceito = null;
		
		try
		{
			leitor = new Scanner(arquivoConceitos);
			escritorConceito = new FileOutputStream (new File("arquivosSaida/"+arquivoConceitos.getName()+para));
			
			// hasNext looks for a token, so trailing blank lines are not read. Blank lines between
			// entries are still translated, and a line whose translation fails is written as it
			// is, which keeps the output line count aligned with the input.
			while(leitor.hasNext())
			{
				String linha = leitor.nextLine();
				linhaTraduzida = traduzPalavra(linha, de, para);
				escritorConceito.write(((linhaTraduzida != null ? linhaTraduzida : linha)+"\n").getBytes());				
			}
			leitor.close();
			escritorConceito.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public static void recuperaConceitosBD()
	{
		FileOutputStream escritorConceito = null;
		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;
		String linha = null;
		
		String consulta =
			"SELECT nomePortugues "+
			"FROM fenlezo.conceito";
		try
		{
			// One name per line, in whatever order the database returns rows, since the query has
			// no ORDER BY.
			escritorConceito = new FileOutputStream (new File("arquivosSaida/todosConceitosBD"));
			conexaoBD = ConexaoBD.getConexao("Renato");
			
			resultSet =  conexaoBD.enviarConsulta(consulta);
			
			while(resultSet.next())
			{
				linha = resultSet.getString("nomePortugues");
				escritorConceito.write((linha+"\n").getBytes());	
			}
			
			resultSet.close();
			escritorConceito.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public static void atualizaConceitosBD()
	{
		Scanner leitor = null;
		// Line n of the file updates the concept with idConceito n. The file must list names in id
		// order starting at 1, with no gaps or extra lines.
		int idConceito = 1;
		String nomeConceitoPortugues = null;
		ConexaoBD conexaoBD = null;
		String consulta = null;
		
		try
		{
			conexaoBD = ConexaoBD.getConexao("Renato");
			leitor = new Scanner(new File("arquivosSaida/todosConceitosBDpt"));
			
			while(leitor.hasNext())
			{
				consulta = "UPDATE fenlezo.conceito SET nomePortugues = '";
				nomeConceitoPortugues = leitor.nextLine();
				// Escapa barras e aspas simples para manter o literal SQL íntegro
				nomeConceitoPortugues = nomeConceitoPortugues.replace("\\", "\\\\").replace("'", "''");
				consulta += nomeConceitoPortugues+"' WHERE idConceito ="+idConceito;
				
				System.err.println(consulta);
				// One command per line. An SQLException ends the loop, leaving rows already sent
				// updated and the rest unchanged.
				conexaoBD.enviarComando(consulta);
				idConceito++;
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (leitor != null)
				leitor.close();
		}
	}
	
	public static void main(String[] args)
	{
		System.err.println("***Atualização dos nomes dos conceitos***");
		atualizaConceitosBD();
		System.err.println("->Atualização concluída");
	}
}
