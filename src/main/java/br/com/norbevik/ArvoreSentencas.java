/*
 * Builds dependency trees for sentences from one line of tagged parser output and factors each
 * tree into Sentenca objects made of nested ParteSentenca parts. geraArvore splits the text at
 * "<br>" and turns word rows into Palavra objects keyed by numeric id. At each boundary row it
 * links children to parents with identificaDependencia and passes the words to
 * fatorarSentencaOriginal. For each unused verb, that method builds a verbal part, a nominal part
 * and one predicate per complement through the recursive geraPartesFilho and geraPartesPai, which
 * mark words as generated. The static numParte, numSentenca and tipoLog are shared by every
 * method, so geraArvore must run first to set tipoLog and numSentenca.
 */
package br.com.norbevik;

import br.com.jdbc.ConexaoBD;
import br.com.evdenia.Palavra;
import br.com.evdenia.ParteSentenca;
import br.com.evdenia.Sentenca;
import br.com.calnovan.ArquivoOutputStream;
import br.com.calnovan.Constantes;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.jdom.JDOMException;

public class ArvoreSentencas {

	/**
	 * Counter behind part ids of the form "Parte#n". fatorarSentencaOriginal resets it to 1 for
	 * each main verb, so ids repeat across verbs. Every part builder takes the current value for
	 * its id and then increments it.
	 */
	public static Integer numParte;
	/**
	 * Counter behind sentence ids "s1", "s2" and so on. geraArvore sets it to 0 and
	 * instanciaSentenca increments it before forming each id, so ids run across the whole text.
	 */
	public static Integer numSentenca;
	/**
	 * Compared with == 1 after unboxing, so it must be set before any other method runs, or a null
	 * value throws NullPointerException.
	 */
	public static Integer tipoLog; //1 muito falador, 0 enxugadinho

	public static void main(String[] args) throws SQLException, JDOMException, IOException {

        /*-----LOG----*/  
		Integer idSIA = getIdSIA();
		// The stored maximum plus one becomes this run's id and is written back at once. If the
		// table is empty or the query fails, getIdSIA returns 0 and the id is 1.
		idSIA=idSIA+1;
		setIdSIA(idSIA);
        
		// The run id goes into the name passed to ArquivoOutputStream.atribuiArquivoSaida; for
		// example, run 7 gives "fatoracaoSIA_7".
		ArquivoOutputStream.atribuiArquivoSaida("fatoracaoSIA_" + idSIA.toString());
		
		System.err.println("***Gerar Arvore Sintatica***");

		//Ler Arquivo
		FileReader reader = new FileReader(Constantes.nomeCaminhoTextoEntrada);
		BufferedReader leitor = new BufferedReader(reader);
		// Only the first line of the input file is read, so the whole tagged text must sit on that
		// one line, with "<br>" marking its rows.
		String texto = leitor.readLine();		

		//Gerar arvore sentenca
		geraArvore(texto);
		System.err.println("->\u00c1rvore Sintatica foram geradas");
	}
	
    public static List<Sentenca> geraArvore(String texto) throws IOException {
		System.out.println("** LOG da Geracao da \u00c1rvore Sint\u00e1tica de Sentencas do Texto de Entrada **");
		System.out.println();
		
		//--------- PREENCHENDO ESTRUTURAS E LOGANDO
		numSentenca = 0;
		// Every pass through geraArvore starts with verbose logging off.
		tipoLog = 0; //1 muito falador
		String [] linha;
		String corte = null;
		// Holds the words of the current sentence, keyed by numeric id so iteration follows word
		// order. A fresh map replaces it after each sentence is factored.
		TreeMap<Integer,Palavra> palavras = new TreeMap<Integer,Palavra>();
		List<Sentenca> sentencas = new ArrayList<Sentenca>();		
		
		// Each row between "<br>" markers is either a word, a sentence boundary or markup to skip.
		linha = texto.split("<br>");
		for (int i = 0; i < linha.length; i++) {
			String nomeOriginal = null;
			String formaCanonica = null;
			String classeGramatical = null;
			String formas = null;
			String tempo = "";
			String modo = "";
			String pessoa = "";
			String genero = "";
			String numero = "";
			String funcaoSintatica = null;
			String idPalavra = "";
			String idPalavraPai = "";
			Integer idPalavraInt = 0;
			// Rows with list or table markup, any comma, or nothing at all are skipped entirely,
			// so a comma never becomes a word and never closes a sentence.
			if (!linha[i].contains("<dl>") && !linha[i].contains("</dl>") && !linha[i].contains("</td>") && !linha[i].contains(",") && !linha[i].isEmpty()) {
				// A row containing a period or the escaped end tag "&lt;/s&gt;" closes the current
				// sentence, and any other row is parsed as a word. Words after the last such row
				// are never factored.
				if(!linha[i].contains(".") && !linha[i].contains("&lt;/s&gt;")){
					corte = "<font color=\"maroon\">";
					// The maroon segment holds the canonical form in brackets after the surface
					// word. For example, "casas <font color="maroon">[casa]</font>" gives
					// nomeOriginal "casas", and then substring(1) drops "[" and the split at "]"
					// leaves "casa".
					if(linha[i].contains(corte)){
						nomeOriginal = ((linha[i]).split(corte))[0].trim();
						System.out.print(" Instanciando Palavra: " + nomeOriginal + ";");
						formaCanonica = ((linha[i]).split(corte))[1].split("</font>")[0].trim();
						formaCanonica = formaCanonica.substring(1);
						formaCanonica = formaCanonica.split("]")[0];
						System.out.print(" " + formaCanonica + ";");
					}
					corte = "<font color=\"blue\"><b>";
					// The bold text is the word class. The text after </b>, up to </font>, holds
					// the inflection tokens, separated by single spaces.
					if(linha[i].contains(corte)){
						classeGramatical = ((linha[i]).split(corte))[1].split("</b>")[0].trim();
						System.out.print(" " + classeGramatical + ";");
						formas = ((linha[i]).split(corte))[1].split("</b>")[1].split("</font>")[0].trim();
						if(!formas.isEmpty()){
							// For class V the first token is the tense. With "PCP" the next tokens
							// are gender and number; otherwise they are person and mode, each read
							// only if present. For example, "PR 3S IND" gives tempo "PR", pessoa
							// "3S" and modo "IND".
							if(classeGramatical.equalsIgnoreCase("V")){
								tempo = formas.split(" ")[0];	
								int numArgs = formas.split(" ").length;
								if(numArgs>1){
									if(tempo.equalsIgnoreCase("PCP")){
										genero = formas.split(" ")[1];
										if(numArgs>2){
											numero = formas.split(" ")[2];
										}									
									}else{
										pessoa = formas.split(" ")[1];
										if(numArgs>2){
											modo = formas.split(" ")[2];
										}	
									}
								}								
							}else{
								// Any other class reads gender and then number, so a non-empty
								// token list needs at least two tokens, or indexing the second
								// throws ArrayIndexOutOfBoundsException.
								genero = formas.split(" ")[0];
								numero = formas.split(" ")[1];
							}
						}
						System.out.print(" " + genero + ";" + numero + ";" + tempo + ";" + pessoa + ";" + modo + ";");
					}
					corte = "<font color=\"green\">";
					if(linha[i].contains(corte)){
						funcaoSintatica = ((linha[i]).split(corte))[1].split("</font>")[0].trim();
						System.out.print(" " + funcaoSintatica + ";");
					}
					corte = "#";
					if(linha[i].contains(corte)){
						// The segment reads like "#3-&gt;2", giving key 3, id "#3" and parent
						// "#2". The arrow is required, and a non-numeric id throws
						// NumberFormatException. A word without "#" keeps key 0 and empty ids, so
						// such words replace each other in the map.
						idPalavra = ((linha[i]).split(corte))[1].split("-&gt;")[0].trim();
						idPalavraInt = Integer.parseInt(idPalavra);
						idPalavra = "#".concat(idPalavra);
						idPalavraPai = ((linha[i]).split(corte))[1].split("-&gt;")[1].trim();
						idPalavraPai = "#".concat(idPalavraPai);
						System.out.print(" " + idPalavra + "->" + idPalavraPai + ";");
						System.out.println();
					}										
					// Only rows that had the maroon segment become words. Fields whose segment was
					// missing keep their null or empty-string defaults.
					if(nomeOriginal!=null){
						Palavra palavra = new Palavra(idPalavra,idPalavraPai,formaCanonica,classeGramatical,nomeOriginal,genero,numero,tempo,modo, pessoa,funcaoSintatica);
						palavras.put(idPalavraInt, palavra);
					}
				}else{

					//-------INICIANDO FATORACAO SENTENCA
					if(!palavras.isEmpty()){

						//define estrutura dependencia
						identificaDependencia(palavras);						
						
						//fatora sentenca
						sentencas.addAll(fatorarSentencaOriginal(palavras));
						
						//zerando estrutura para nova sentenca
						palavras = new TreeMap<Integer,Palavra>();
					}
				}
			}
		}		
		//---------FINALIZANDO IDENTIFICACAO E FATORACAO SENTENCAS
        return sentencas;
    }

	/**
	 * Rebuilds the surface text of a sentence from every word reachable through its parts, in id
	 * order rather than part order, each word followed by a space.
	 */
	public static String getTextoSentenca(List<ParteSentenca> partesSentenca){
		
		StringBuffer textoSentenca = new StringBuffer();
		List<Palavra> palavrasTexto = new ArrayList<Palavra>();
		// Keyed by numeric id, so a word reached through two parts is written only once and the
		// text keeps the original word order.
		TreeMap<Integer,Palavra> palavrasOrdem = new TreeMap<Integer,Palavra>();
		
		//monta o texto a partir das palavras das partes da sentenca
		for(ParteSentenca parteSentenca : partesSentenca)
			palavrasTexto.addAll(parteSentenca.getAllPalavras());
		
		if(tipoLog==1)
			System.out.println("Listando palavras Sentenca:");
		
		Integer idPalavra = 0;
		for(Palavra palavra : palavrasTexto){
			// Ids have the form "#n", and dropping "#" gives the key. A word with an empty id
			// throws here.
			idPalavra = Integer.parseInt((palavra.getIdPalavra().substring(1)));
			palavrasOrdem.put(idPalavra, palavra);
			if(tipoLog==1)
				System.out.println("--"+palavra.getIdPalavra() + "-"+palavra.getFormaCanonica()+"-" + idPalavra.toString());
		}
		for(Integer idPalavraInt : palavrasOrdem.keySet()){
			textoSentenca.append(palavrasOrdem.get(idPalavraInt).getNomeOriginal());
			textoSentenca.append(" ");
		}
		//finalizar com pontuacao 
		textoSentenca.replace(textoSentenca.length() - 1, textoSentenca.length() - 1, ".");
		
		
		
		// The replace call has equal start and end, so it inserts "." before the final space
		// instead of overwriting it: "O gato dorme " becomes "O gato dorme. ". With no words the
		// buffer is empty and index -1 throws.
		return textoSentenca.toString();
		
	}    
	
	/**
	 * Adds each word's id and the word itself to its parent's child lists. Keys are visited in
	 * ascending order, so every parent gets its children in word order, which mode "V" of
	 * geraPartesFilho depends on. A parent of "#0" marks the root and creates no link.
	 */
	public static void identificaDependencia(TreeMap<Integer,Palavra> palavras){
		
		//Define estrutura de dependencia ...varre e alimenta
		Set<Integer> chaves = palavras.keySet();
		for(Integer idPalavra : chaves){
			Palavra palavra = palavras.get(idPalavra);
			String idPalavraPai = palavra.getIdPalavraPai();
			if(idPalavraPai.equalsIgnoreCase("#0")){
				//palavra raiz
			}else{
				//palavra tem pai
				Palavra palavraPai = palavras.get(Integer.parseInt(idPalavraPai.substring(1)));
				palavraPai.addIdFilhoPalavra(palavra.getIdPalavra());
				palavraPai.addFilhoPalavra(palavra);
				
			}
		}
	}
	

	/**
	 * Produces one Sentenca per qualifying complement of each unused verb, or one without a
	 * predicate when there is none. The nominal and verbal parts are built once per verb and
	 * shared by all of that verb's sentences.
	 */
	public static List<Sentenca> fatorarSentencaOriginal(TreeMap<Integer,Palavra> palavras) {
	Sentenca sentenca;
	List<Sentenca> sentencas = new ArrayList<Sentenca>();
	Boolean primeiraParte = true;
	
	//Gerar Sentencas
	//varrer palavras identificar verbos
	Set<Integer> chaves = palavras.keySet();
	System.out.println();
	System.out.println("Listando palavras ordenadas:");
	for(Integer idPalavra : chaves){
		System.out.print(palavras.get(idPalavra).getFormaCanonica()+ " ");
	}
	System.out.println();	
	for(Integer idPalavra : chaves){
		Palavra palavra = palavras.get(idPalavra);
		// Verbs already marked with setGerada(true), such as auxiliaries taken into an earlier
		// verbal part or verbs inside a predicate, fail the getGerada test and start no sentence
		// of their own.
		if(palavra.isVerbo() && !palavra.getGerada()){		
			//gerar parte verbal
			Boolean existePredicado = false;
			// Part numbering restarts for each main verb.
			numParte = 1;
			ParteSentenca parteVerbal = geraParteVerbal(palavra, palavras, primeiraParte);			
			//copia das subpartes da parte verbal, usada para recompor a parte verbal
			List<ParteSentenca> subPartesVerbal = new ArrayList<ParteSentenca>();
			for(ParteSentenca parte : parteVerbal.getSubPartes()){
				subPartesVerbal.add(parte);
			}				
			
			System.out.println();
			System.out.println("PARTE VERBAL="+parteVerbal.getId());
			listaPartes(parteVerbal,parteVerbal.getSubPartes());
			//gerar parte nominal
			ParteSentenca parteNominal = geraParteNominal(palavra, palavras, primeiraParte);	
			System.out.println();
			System.out.println("PARTE NOMINAL="+parteNominal.getId());
			listaPartes(parteNominal,parteNominal.getSubPartes());
			
            //gerar parte predicado: listar filhos do(s) verbo(s)
			//para cada parte verbal
			for(ParteSentenca parte : subPartesVerbal){
				// The copied sub-parts hold the main verb's part first and then the first-level
				// auxiliary parts, so complements are sought among the children of each of these
				// verbs.
				for(Palavra verbo: parte.getPalavras()){
					Boolean geraParte = false;
					Boolean primeiraParte2 = false;
					String funcaoParte = "";
					String formaParte = "";
					if(tipoLog==1){
						System.out.println();
						System.out.println("Gerando complementos de: " + verbo.getFormaCanonica());
					}

					for(String idFilho : verbo.getIdFilhosPalavra()){
						if(tipoLog==1)
							System.out.print("-- complemento: " + idFilho);
						if(!idFilho.isEmpty()){
							//filho complemento que nao eh verbo (ou verbo filho de preposicao) ... encaixa no predicado
							Palavra filho = palavras.get(Integer.parseInt(idFilho.substring(1)));
							funcaoParte = filho.getFuncaoSintatica();
							formaParte = filho.getClasseGramatical();
							if(tipoLog==1)
								System.out.print("-" + filho.getFormaCanonica() + "-" + filho.getFuncaoSintatica());
							// A child qualifies when it is not a verb, or is a verb whose parent
							// is a preposition, and in both cases only if isComplemento holds.
							// Here the child's parent is verbo itself, since the child ids came
							// from verbo's list.
							geraParte = !filho.isVerbo();
							//somente para preposicoes
							if(filho.isVerbo() && palavras.get(Integer.parseInt(filho.getIdPalavraPai().substring(1))).isPreposicao()){
								//eh filho de sintagma preposicional
								geraParte = true;								
							}
							if(!filho.isComplemento())
								geraParte = false;
							if(tipoLog==1){
								if(geraParte)
									System.out.println(";geraParte=TRUE");
								else
									System.out.println(";geraParte=FALSE");
								
							}
							if(geraParte){
								existePredicado = true;
								if(tipoLog==1)
									System.out.println("-- gerando parte predicado...");
								//criar predicado = parte advl
								//parte1 ADVL + PP 
								String idParte = "Parte#".concat(numParte.toString());
								funcaoParte = "ADVL";
								formaParte = "PP";
								List<Palavra> palavrasParte = new ArrayList<Palavra>();
								ParteSentenca partePredicado = new ParteSentenca(idParte, funcaoParte, formaParte, palavrasParte);
								numParte++;
								//parte2 
								idParte = "Parte#".concat(numParte.toString());
								funcaoParte = filho.getFuncaoSintatica();
								formaParte = filho.getClasseGramatical();
								palavrasParte = new ArrayList<Palavra>();
								palavrasParte.add(filho);
								filho.setGerada(true);
								ParteSentenca parteSentenca = new ParteSentenca(idParte, funcaoParte, formaParte, palavrasParte);
								filho.setParte(parteSentenca);
								numParte++;
								primeiraParte2 = false;
								String tipoGeracao2 = "P";
								// Mode "P" with primeiraParte false takes every non-verb
								// descendant of the complement, plus verbs under prepositions,
								// into unlabelled parts.
								List<ParteSentenca> subpartes = geraPartesFilho(filho, palavras, primeiraParte2, tipoGeracao2);
								parteSentenca.setSubPartes(subpartes);
								subpartes = new ArrayList<ParteSentenca>();
								subpartes.add(parteSentenca);									
								partePredicado.setSubPartes(subpartes);																						
								System.out.println();
								System.out.println("PARTE PREDICADO="+partePredicado.getId());
								listaPartes(partePredicado,partePredicado.getSubPartes());
								//instanciar sentenca
								//---recompor parte verbal
								parteVerbal.setSubPartes(new ArrayList<ParteSentenca >());
								for(ParteSentenca parte2 : subPartesVerbal)
									parteVerbal.addSubParte(parte2);	
								// Each qualifying complement yields its own sentence with the same
								// nominal and verbal parts, so a verb with two complements gives
								// two sentences.
								sentenca = instanciaSentenca(parteNominal,parteVerbal, partePredicado);									
								sentencas.add(sentenca);									
							}									
						}
					}						
				}

			}
			
			//verbo sem complemento: sentenca sem predicado
			if(!existePredicado){
				// A verb with no qualifying complement still yields one sentence, made of the
				// nominal and verbal parts only.
				ParteSentenca partePredicado = null;
				//---recompor parte verbal
				parteVerbal.setSubPartes(new ArrayList<ParteSentenca >());
				for(ParteSentenca parte : subPartesVerbal)
					parteVerbal.addSubParte(parte);	
				sentenca = instanciaSentenca(parteNominal,parteVerbal, partePredicado);
				sentencas.add(sentenca);					
			}

		}
	}
	
	return sentencas;	
}
	
    

	/**
	 * Builds a VERB/VP container whose first sub-part holds the verb itself with function "p",
	 * followed by the auxiliary parts found in mode "V". With numParte 1, the container is Parte#1
	 * and the verb part Parte#2, and numbering continues at 3.
	 */
	public static ParteSentenca geraParteVerbal(Palavra palavra, TreeMap<Integer,Palavra> palavras, Boolean primeiraParte){

		if(tipoLog==1){
			System.out.println();
			System.out.println("Entrou Parte Verbal: " + palavra.getFormaCanonica());
		}
		String idParte = "Parte#".concat(numParte.toString());
		String funcaoParte = "VERB";
		String formaParte = "VP";
		List<Palavra> palavrasParte = new ArrayList<Palavra>();
		ParteSentenca parteSentenca = new ParteSentenca(idParte, funcaoParte, formaParte, palavrasParte);
		//verbo
		numParte++;
		idParte = "Parte#".concat(numParte.toString());
		funcaoParte = "p";
		formaParte = palavra.getClasseGramatical();
		List<Palavra> palavrasParte2 = new ArrayList<Palavra>();
		palavrasParte2.add(palavra);
		// Marking the verb as generated keeps fatorarSentencaOriginal from starting another
		// sentence at it.
		palavra.setGerada(true);
		ParteSentenca parteSentenca2 = new ParteSentenca(idParte, funcaoParte, formaParte, palavrasParte2);
		palavra.setParte(parteSentenca2);
		numParte++;
		//parametros
		String tipoGeracao = "V";
		List<ParteSentenca> subpartes = geraPartesFilho(palavra,palavras,primeiraParte, tipoGeracao);
		//a parte do proprio verbo vem antes das partes geradas
		subpartes.add(0,parteSentenca2);
		parteSentenca.setSubPartes(subpartes);

		return parteSentenca;
	}
	
	/**
	 * Builds a SUBJ/NP container from the verb's subject children and from its parent chain. The
	 * primeiraParte argument is overwritten with true before both calls, so the caller's value is
	 * not used.
	 */
	public static ParteSentenca geraParteNominal(Palavra palavra, TreeMap<Integer,Palavra> palavras, Boolean primeiraParte){
		
		if(tipoLog==1){
			System.out.println();
			System.out.println("Entrou Parte Nominal: " + palavra.getFormaCanonica());
		}
		
		String idParte = "Parte#".concat(numParte.toString());
		String funcaoParte = "SUBJ";
		String formaParte = "NP";
		List<Palavra> palavrasParte = new ArrayList<Palavra>();
		ParteSentenca parteSentenca = new ParteSentenca(idParte, funcaoParte, formaParte, palavrasParte);
		
		//geraFilhos
		numParte++;
		String tipoGeracao = "N";
		primeiraParte = true;
		// The first level keeps only non-verb children whose function contains "SUBJ"; deeper
		// levels take every non-verb descendant.
		List<ParteSentenca> subpartes = geraPartesFilho(palavra,palavras,primeiraParte, tipoGeracao);
		parteSentenca.setSubPartes(subpartes);
		
		//geraPais
		tipoGeracao = "N";
		primeiraParte = true;
		// Parts from the parent side are appended after the subject parts. When the parent is
		// itself a verb, this recurses into a nested NP built for that verb.
		subpartes = geraPartesPai(palavra,palavras,primeiraParte, tipoGeracao);
		parteSentenca.addSubPartes(subpartes);		
		return parteSentenca;
	}
	
    /**
     * Visits palavra's children depth first and returns one part per accepted child, holding that
     * child, with the same walk on the child (primeiraParte false) as sub-parts. tipoGeracao
     * selects the filter: "V", "N" or "P". Only first-level parts carry the child's function and
     * class; deeper parts get empty labels.
     */
    public static List<ParteSentenca> geraPartesFilho(Palavra palavra, TreeMap<Integer,Palavra> palavras, Boolean primeiraParte, String tipoGeracao ){
    	//Para Verbos: apenas gera os verbos auxiliares ...pois complementos serao do predicado
		List<ParteSentenca> partesSentenca = new ArrayList<ParteSentenca>();
		Boolean geraParte = false;
		Boolean primeiraParte2 = false;
		String funcaoParte = "";
		String formaParte = "";
		// Holds the id of the last accepted word, so that mode "V" takes only a run of consecutive
		// ids.
		Integer numPalavra = Integer.parseInt((palavra.getIdPalavra().substring(1)));
		if(tipoLog==1)
			System.out.println("Entrou gerarPartesFilho: " + palavra.getFormaCanonica() + ";Tpgeracao :" + tipoGeracao);
		for(String idFilho : palavra.getIdFilhosPalavra()){
			if(tipoLog==1)
				System.out.print("-- filhos: " + idFilho);
			if(!idFilho.isEmpty()){
				Palavra filho = palavras.get(Integer.parseInt(idFilho.substring(1)));
				funcaoParte = filho.getFuncaoSintatica();
				if(tipoLog==1)
					System.out.print("-" + filho.getFormaCanonica() + "-" + filho.getFuncaoSintatica());
				//gera parte para filhos e filhos deles... recursivamente ...varre toda a arvore
				geraParte = true;
				if(tipoGeracao.equalsIgnoreCase("V")){
					Integer numFilho = Integer.parseInt((idFilho.substring(1)));
					//somente para verbos auxiliares
					geraParte = filho.isVerbo() && numFilho==(numPalavra+1);
					if(geraParte)
						numPalavra = numFilho;
				}
				if(tipoGeracao.equalsIgnoreCase("N")){
					//geraParte = nominais ou adverbios ainda
					geraParte = !filho.isVerbo();
					//condicao extra primeira parte
					if(primeiraParte){
						if(!funcaoParte.contains("SUBJ"))
							geraParte = false;
					}
				}
				// Mode "P" accepts non-verbs and verbs whose parent, palavra here, is a
				// preposition. At the first level the child must also pass isComplemento.
				if(tipoGeracao.equalsIgnoreCase("P")){
					//geraParte = nominais ou varios ...
					geraParte = !filho.isVerbo();
					if(filho.isVerbo() && palavras.get(Integer.parseInt(filho.getIdPalavraPai().substring(1))).isPreposicao()){
						//eh filho de sintagma preposicional
						geraParte = true;
					}
					//condicao extra primeira parte
					if(primeiraParte){
						if(!filho.isComplemento())
							geraParte = false;
					}					
				}
				if(tipoLog==1){
					if(geraParte)
						System.out.println(";geraParte=TRUE");
					else
						System.out.println(";geraParte=FALSE");
					
				}
				if(geraParte){
					if(tipoLog==1)
						System.out.println("--> gerando subpartes...");
					//criar parte para o filho
					String idParte = "Parte#".concat(numParte.toString());
					formaParte = "";
					funcaoParte = "";
					if(primeiraParte){
						funcaoParte = filho.getFuncaoSintatica();
						formaParte = filho.getClasseGramatical();						
					}
					List<Palavra> palavrasParte = new ArrayList<Palavra>();
					// Accepted children are marked generated, so a verb taken here as an auxiliary
					// or inside a predicate is not used later as a main verb.
					filho.setGerada(true);
					palavrasParte.add(filho);
					ParteSentenca parteSentenca = new ParteSentenca(idParte, funcaoParte, formaParte, palavrasParte);
					partesSentenca.add(parteSentenca);
					filho.setParte(parteSentenca);
					//chama recursivamente sua parte para as partes de seus filhos
					numParte++;
					primeiraParte2 = false;
					// The mode passes down unchanged, so in mode "V" the next level starts its run
					// from the child's own id.
					List<ParteSentenca> subpartes = geraPartesFilho(filho, palavras ,primeiraParte2, tipoGeracao);
					parteSentenca.setSubPartes(subpartes);

				}
			}
		}
    	return partesSentenca;
    }	

    
    //SOH ENTRA AQUI PARA GERAR NOMINAL SUBJ-N E ACC
    public static List<ParteSentenca> geraPartesPai(Palavra palavra, TreeMap<Integer,Palavra> palavras, Boolean primeiraParte, String tipoGeracao ){
		// Adds at most one element: a part for palavra's parent, or a nested NP when that parent
		// is a verb. A root word, with parent "#0", or one with an empty parent id gives an empty
		// list.
		if(tipoLog==1)
			System.out.println("Entrou gerarPartesPai: " + palavra.getFormaCanonica() + ";Tpgeracao :" + tipoGeracao);
		List<ParteSentenca> partesSentenca = new ArrayList<ParteSentenca>();
    	Boolean geraParte = false;
		Boolean primeiraParte2 = false;
		String funcaoParte = "";
		String formaParte = "";
		String idPalavraPai = palavra.getIdPalavraPai();
		if(tipoLog==1)
			System.out.println("IdPalavraPai: " + idPalavraPai);

		if(!idPalavraPai.isEmpty() && !idPalavraPai.equalsIgnoreCase("#0")){
			Palavra pai = palavras.get(Integer.parseInt(idPalavraPai.substring(1)));
			funcaoParte = pai.getFuncaoSintatica();
			if(tipoLog==1)
				System.out.print("-" + pai.getFormaCanonica() + "-" + pai.getFuncaoSintatica());
			geraParte = true;
			// In mode "N" at the first level, a non-verb parent is kept only when its function
			// contains @P&lt, ACC or APP, matched in the HTML-escaped form used by the input.
			if(tipoGeracao.equalsIgnoreCase("N")){
				//nominais ou adverbios ainda
				geraParte = !pai.isVerbo();
				//se for verbo ... entra em parte nominal novamente
				if(pai.isVerbo()){
					System.out.println("Pai \u00e9 verbo: " + pai.getFormaCanonica());
					// For a verb parent, no part is made for the verb itself. Instead, the nested
					// NP gathers that verb's subjects and climbs on to its own parent.
					partesSentenca.add(geraParteNominal(pai, palavras ,primeiraParte));					
				}
			else{
				//condicao extra primeira parte
				if(primeiraParte)
					if(!(funcaoParte.contains("@P&lt") || funcaoParte.contains("ACC") || funcaoParte.contains("APP")))
						geraParte = false;
			}
				
			}
			if(tipoLog==1){
				if(geraParte)
					System.out.println(";geraParte=TRUE");
				else
					System.out.println(";geraParte=FALSE");
				
			}
			// An accepted parent becomes a part whose sub-parts are all of its non-verb
			// descendants, through mode "N". When called from geraParteNominal, palavra is a verb,
			// so it is not taken again among them.
			if(geraParte){
				//criar parte para o pai
				String idParte = "Parte#".concat(numParte.toString());
				formaParte = "";
				funcaoParte = "";
				if(primeiraParte){
					funcaoParte = pai.getFuncaoSintatica();
					formaParte = pai.getClasseGramatical();						
				}
				List<Palavra> palavrasParte = new ArrayList<Palavra>();
				pai.setGerada(true);
				palavrasParte.add(pai);
				ParteSentenca parteSentenca = new ParteSentenca(idParte, funcaoParte, formaParte, palavrasParte);
				partesSentenca.add(parteSentenca);
				pai.setParte(parteSentenca);
				//chama recursivamente sua parte para as partes de seus filhos
				numParte++;
				primeiraParte2 = false;
				List<ParteSentenca> subpartes = geraPartesFilho(pai, palavras ,primeiraParte2, tipoGeracao);
				parteSentenca.setSubPartes(subpartes);
							
			}				
		}
		
    	return partesSentenca;
    }
    
    /**
     * Puts the parts in the fixed order nominal, verbal, then predicate when present. It derives
     * the text with getTextoSentenca and numbers the sentence from the shared counter, so the
     * third sentence of a text is "s3".
     */
    public static Sentenca instanciaSentenca(ParteSentenca parteNominal , ParteSentenca parteVerbal , ParteSentenca partePredicado){
    	
		List<ParteSentenca> partesSentenca = new ArrayList<ParteSentenca>();
		partesSentenca.add(0,parteNominal);
		partesSentenca.add(1,parteVerbal);
		if(partePredicado!=null)
			partesSentenca.add(2,partePredicado); 
		String textoSentenca = getTextoSentenca(partesSentenca);
		numSentenca++;
		String idSentenca = "s".concat(numSentenca.toString());
		Sentenca sentenca = new Sentenca(idSentenca, textoSentenca, partesSentenca);
		
		System.out.println();
		System.out.println("** "+ sentenca.getId()+":");
		System.out.println("\"" + textoSentenca + "\"");
		System.out.println();
		System.out.println("----------------------------------------------");
		System.out.println();
		
		if(tipoLog==1){
			for(ParteSentenca parteVerb : sentenca.getPartesSentenca()){
				System.out.println();
				System.out.println("Parte:"+parteVerb.getId());
				listaPartes(parteVerb,parteVerb.getSubPartes()); 
			}  
		}
		return sentenca; 
	}
	
    /**
     * Prints the part tree depth first, one row per part as "parentId SUBPARTE:
     * id;words;function;form", and recurses into non-empty sub-part lists. getSubPartes must not
     * return null.
     */
    public static void listaPartes(ParteSentenca partePai, List<ParteSentenca> partes){
    	
    	for (int j = 0; j < partes.size(); j++) {
    		ParteSentenca parteSentenca = partes.get(j);
    		System.out.print(partePai.getId() + " SUBPARTE: " + parteSentenca.getId());
    		List<Palavra> palavras  = parteSentenca.getPalavras();
    		for(Palavra palavra : palavras){
				System.out.print(";" + palavra.getFormaCanonica());
    		}
    		System.out.println(";" + parteSentenca.getFuncaoSintatica() + ";" + parteSentenca.getFormaSintatica());
    		List<ParteSentenca> subpartes = parteSentenca.getSubPartes();
    		if (!subpartes.isEmpty()){
				listaPartes(parteSentenca,subpartes);
			} 
		}
    }


	/**
	 * Returns the largest idSIA in fenlezo.log by reading the rows ordered by it and moving to the
	 * last one. An empty table, or a SQLException that is printed, gives 0.
	 */
	public static Integer getIdSIA() {
        // criar objeto Connection e iniciar nulo
        ConexaoBD conexaoBD = null;
        // criar objeto ResultSet
        ResultSet resultSet = null;
        Integer idSIA = 0;
        try {

        // Instanciar objeto Connection
        conexaoBD = ConexaoBD.getConexao("pesquisador");
          
        // Criar objeto String com selecao no BD
        String consulta = "SELECT * FROM fenlezo.log order by idSIA"; 
        
        // obter resultados da consulta pelo ResultSet
        resultSet = conexaoBD.enviarConsulta(consulta);

        //pegar o maior idSIA
        if(resultSet.last()){
        	idSIA = resultSet.getInt("idSIA");
        }
        resultSet.close();
        }
        catch(SQLException ex) {
        ex.printStackTrace();
        } 
        return idSIA;
	}
	
	/**
	 * Inserts a row holding the given id and 0. A failure is only printed, so main goes on with
	 * the id even if it was not stored.
	 */
	public static void setIdSIA(Integer idSIA) {
        // criar objeto Connection e iniciar nulo
        ConexaoBD conexaoBD = null;
        try {

        // Instanciar objeto Connection
        conexaoBD = ConexaoBD.getConexao("pesquisador");
          
        // Criar objeto String com o comando de insercao no BD
        String consulta = "INSERT INTO fenlezo.log VALUES (";
      
        // For id 8 the command reads INSERT INTO fenlezo.log VALUES (8,0).
        consulta = consulta + idSIA.toString() + ",0)";
        
        // enviar o comando ao BD
       conexaoBD.enviarComando(consulta);

        }
        catch(SQLException ex) {
        ex.printStackTrace();
        } 
	}	

}
