/*
 * Builds a concept graph that pairs Portuguese concept names with their translations, links the
 * concepts using quoted relation lines, and writes concepts and links to a database. The stages
 * run in order: lerConceitosConceptNet lists each distinct first concept of a relation file,
 * traduzConceitos translates such a list line by line, geraGrafoConceitos pairs the Portuguese and
 * translated lists into nodes, and gravaGrafoConceitos inserts the nodes and edges. Each stage
 * that produces text first calls ArquivoOutputStream.atribuiArquivoSaida with a name and then
 * prints its results through System.out. The static set conceitos is shared between calls and
 * grows as lerConceitosConceptNet runs.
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
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Scanner;
import java.util.Set;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class GeradorConceptNetPT {

	private static Document doc;
	private static SAXBuilder builder;
	/**
	 * Starts with the word-type tags "n" and "adj", so those names are never listed as concepts.
	 * It also collects every name already printed, so a repeated name is written only once per JVM
	 * run.
	 */
	private static Set<String> conceitos = new HashSet<String>();
	
	static {
		 //tipos de palavras que nao sao conceitos
		conceitos.add("n");
		conceitos.add("adj");
	}

	private static void atribuiArquivo(String caminho) {
		doc = null;
		builder = new SAXBuilder();
		try {
			System.err.println(caminho);
			doc = builder.build(caminho);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each line is split on double quotes, and fragment 1 is the text between the first pair of
	 * quotes. For example, (CapableOf "crime" "hurt people") gives "crime". A line with no quote
	 * throws an uncaught ArrayIndexOutOfBoundsException.
	 */
	public static void lerConceitosConceptNet(String nomeArquivoEntrada) {
		ArquivoOutputStream.atribuiArquivoSaida("conceitosConceptNetEN");
		String[] fragmentoslinha = null;
		Scanner entrada = null;
		try {
			File file = new File("arquivosEntrada/" + nomeArquivoEntrada);
			entrada = new Scanner(file);
			// separa a linha em fragmentos e extrai o primeiro
			// conceito da relação
			while (entrada.hasNext()) {
				fragmentoslinha = entrada.nextLine().split("\"");
				String nomePrimeiroConceito = fragmentoslinha[1];
				if (!conceitos.contains(nomePrimeiroConceito)) {
					conceitos.add(nomePrimeiroConceito);
				} else {
					continue;
				}
				// A newline goes only between names, so the output has no trailing newline when
				// the input ends.
				if (!entrada.hasNext()) {
					System.out.print(nomePrimeiroConceito);
				} else {
					System.out.println(nomePrimeiroConceito);
				}
			}
			entrada.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static boolean isConceito(String palavra) {
		return conceitos.contains(palavra);
	}

	/**
	 * The output name is built from the language codes: "pt" and "en" give "conceitosPT_EN", which
	 * is the name that geraGrafoConceitos reads from arquivosSaida.
	 */
	public static void traduzConceitos(String nomeArquivoEntrada, String linguaOrigem, String linguaDestino) {
		String palavraPortugues = null;
		String palavraIngles = null;
		ArquivoOutputStream.atribuiArquivoSaida("conceitos" + linguaOrigem.toUpperCase() + "_" + linguaDestino.toUpperCase());
		Scanner entrada = null;
		int contadorLinhas = 1;
		try {
			entrada = new Scanner(new File("arquivosSaida/" + nomeArquivoEntrada));
			// The first translation is printed bare and every later one gets a leading "\n". This
			// keeps output lines one-to-one with input lines, which the positional pairing in
			// geraGrafoConceitos needs.
			if (entrada.hasNext()) {
				palavraPortugues = entrada.nextLine();
				palavraIngles = Util.traduzPalavra(palavraPortugues, linguaOrigem, linguaDestino);
				System.out.print(palavraIngles);
			}
			System.err.println("Conceitos Traduzidos: " + contadorLinhas++);
			while (entrada.hasNext()) {
				palavraPortugues = entrada.nextLine();
				palavraIngles = Util.traduzPalavra(palavraPortugues, linguaOrigem, linguaDestino);
				System.err.println("Conceitos Traduzidos: " + contadorLinhas++);
				System.out.print("\n" + palavraIngles);
			}
			entrada.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	// gera o grafo de conceitos, onde cada conceito recebe dois valores: o
	// conceito em portugues e o conceito em ingles
	public static GrafoConceitos geraGrafoConceitos() {
		Scanner leitorArquivoIngles = null;
		Scanner leitorArquivoPortuges = null;
		GrafoConceitos grafoConceitos = new GrafoConceitos();
		Hashtable<String, Conceito> conceitos = new Hashtable<String, Conceito>();
		String linhaIngles = null;
		String linhaPortugues = null;
		//leitura do arquivo de conceitos em ingles e portugues
		try {
			leitorArquivoPortuges = new Scanner(new File("arquivosSaida/conceitosPortugues"));
			leitorArquivoIngles = new Scanner(new File("arquivosSaida/conceitosPT_EN"));
			while (leitorArquivoIngles.hasNext()) {
				linhaIngles = leitorArquivoIngles.nextLine();
				linhaPortugues = leitorArquivoPortuges.nextLine();
				Conceito conceito = new Conceito(linhaIngles, linhaPortugues);
				// The table is keyed by English name, so a repeated English line replaces the
				// earlier entry for that name.
				conceitos.put(linhaIngles, conceito);
				grafoConceitos.addConceito(conceito);
			}
			leitorArquivoPortuges.close();
			leitorArquivoIngles.close();
			//popula o grafo de conceitos com os relacionamentos entre os conceitos
			//"populaGrafo" utiliza o grafo e "conceitos", que possuem todos os conceitos
			//para relaciona-los quando necessário
			populaGrafo(grafoConceitos, Constantes.arquivoConcepnet1, conceitos);
			populaGrafo(grafoConceitos, Constantes.arquivoConcepnet2, conceitos);
			geraConceitosNaoPertencemConceptNet(grafoConceitos, conceitos);
			return grafoConceitos;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only if a file is missing; the graph is returned with whatever nodes were added
		// before the failure.
		return grafoConceitos;
	}

	/**
	 * Prints the English names from the table whose graph node has no outgoing edges. Nodes that
	 * populaGrafo creates are not in the table, so they are never checked here.
	 */
	private static void geraConceitosNaoPertencemConceptNet(GrafoConceitos grafoConceitos, Hashtable<String, Conceito> conceitos) {
		ArquivoOutputStream.atribuiArquivoSaida("conceitosNaoPertencemConceptNet");
		Collection<String> nomesConceitos = conceitos.keySet();
		for (String nomeConceito : nomesConceitos) {
			if (grafoConceitos.getConceito(nomeConceito).getConceitosAdjacentes().isEmpty()) {
				System.out.println(nomeConceito);
			}
		}
	}

	/**
	 * All concept rows are inserted before any relationship row, so every id that a relationship
	 * names already has its row. Values are joined into the SQL text, which is why each string
	 * goes through corrigePalavra. An SQLException stops the remaining inserts.
	 */
	public static void gravaGrafoConceitos(GrafoConceitos grafoConceitos) {
		String consulta = null;
		String palavraIngles = null;
		String palavraPortugues = null;
		try {
			ConexaoBD conexaoBD = ConexaoBD.getConexao("Joana");
			//grava os conceitos em portugues e ingles
			System.err.println("***Gravação dos conceitos***");
			for (Conceito conceito : grafoConceitos.getConceitos().values()) {
				consulta = "INSERT INTO fenlezo.conceito VALUES (";
				palavraIngles = corrigePalavra(conceito.getNomeIngles());
				palavraPortugues = corrigePalavra(conceito.getNomePortugues());
				// Row layout is id, Portuguese name, English name.
				consulta += conceito.getId() + ",'" + palavraPortugues +"','"
						+ palavraIngles + "')";
				System.err.println("Consulta: " + consulta);
				conexaoBD.enviarComando(consulta);
			}
			System.err.println();
			//grava os relacionamentos entre os conceitos
			System.err.println("***Gravação dos relacionamentos entre os conceitos***");
			for (Conceito conceito : grafoConceitos.getConceitos().values()) {
				for (Aresta aresta : conceito.getConceitosAdjacentes()) {
					consulta = "INSERT INTO fenlezo.relacionamento VALUES (";
					// Row layout is source id, target id, relation role.
					consulta += conceito.getId() + "," + aresta.getConceito().getId() + ",'"
							+ corrigePalavra(aresta.getPapelRelacionamento()) + "')";
					System.err.println("Consulta: " + consulta);					
					conexaoBD.enviarComando(consulta);
				}
			}
			ConexaoBD.fechaConexao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// remove apostrofos e troca barras invertidas por espaco
	private static String corrigePalavra(String palavra) {
		// The regex \' matches a literal apostrophe. For example, "it's a\b " becomes "its a\b ",
		// then "its a b ", and after trim "its a b". A null word throws NullPointerException.
		char[] caracteres = palavra.replaceAll("\\'", "").toCharArray();
		for (int i = 0; i < caracteres.length; i++) {
			if (caracteres[i] == '\\') {
				caracteres[i] = ' ';
			}
		}
		return new String(caracteres).trim();
	}

	/**
	 * Each line gives the first concept from fragment 1, the second from fragment 3, and the role
	 * from fragment 0 without its first character. For example, (CapableOf "crime" "hurt people")
	 * yields the role "CapableOf ", which corrigePalavra trims later.
	 */
	public static void populaGrafo(GrafoConceitos grafoConceitos, String nomeArquivo, Hashtable<String, Conceito> conceitos) {
		String fragmentoslinha[] = null;
		try {
			Scanner entrada = new Scanner(new File(nomeArquivo));
			// separa a linha em fragmentos e separa o primeiro e segundo
			// conceito da relação
			while (entrada.hasNext()) {
				fragmentoslinha = entrada.nextLine().split("\"");
				String nomePrimeiroConceito = fragmentoslinha[1];
				String nomeSegundoConceito = fragmentoslinha[3];
				Conceito primeiroConceito = null;
				Conceito segundoConceito = null;
				//considera apenas relações cujo primeiro conceito é "crime"
				if (conceitos.containsKey(nomePrimeiroConceito) && nomePrimeiroConceito.equalsIgnoreCase("crime")) {
					primeiroConceito = grafoConceitos.getConceito(nomePrimeiroConceito);
				}
				if (conceitos.containsKey(nomeSegundoConceito)) {
					segundoConceito = grafoConceitos.getConceito(nomeSegundoConceito);
				}
				//caso o conceito que seja utilizado na relaçao ainda nao faça parte da hashtable
				//entao o conceito é adicionado para ser relacionado quando necessário
				if (primeiroConceito != null) {
					// The second concept is looked up first in the table, then in the graph, and
					// only then created. A node created here goes into the graph but not into the
					// table, and later lines reuse it through pertenceGrafo.
					if (segundoConceito == null) {
						if (grafoConceitos.pertenceGrafo(nomeSegundoConceito)) {
							segundoConceito = grafoConceitos.getConceito(nomeSegundoConceito);
						} else {
							segundoConceito = new Conceito(nomeSegundoConceito);
							grafoConceitos.addConceito(segundoConceito);
						}
					}
					primeiroConceito.addAresta(new Aresta(fragmentoslinha[0].substring(1), segundoConceito));
				}
			}
			entrada.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
