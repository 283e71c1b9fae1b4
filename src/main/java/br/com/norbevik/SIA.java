/*
 * Turns parsed sentences into one inference graph per sentence through a pipeline that main runs
 * in a fixed order: validate, match (database pattern lookup from the verb plus its prepositions),
 * selectConcept (candidate concepts per content word, gathered into one shared graph),
 * defineConcept (one concept per word by summed relatedness), instanceSentence (binds sentence
 * parts to each pattern) and update (emits inference edges). Each step changes the Sentenca,
 * Palavra and Conceito objects it receives, so later steps read what earlier ones stored.
 * matchResposta scores an inference edge against the questions and keeps the best one on each
 * Pergunta. respostaWhere builds answer text from proper-noun words.
 */
package br.com.norbevik;

import br.com.renlenix.PredicadoException;
import br.com.renlenix.SujeitoException;
import br.com.ixroMex.CalculoIxroMex;
import br.com.evdenia.Aresta;
import br.com.evdenia.Conceito;
import br.com.evdenia.GrafoConceitos;
import br.com.evdenia.Palavra;
import br.com.evdenia.ParteSentenca;
import br.com.evdenia.Pergunta;
import br.com.evdenia.Resposta;
import br.com.evdenia.Sentenca;
import br.com.evdenia.SentencaPadrao;
import br.com.evdenia.redeInferencial.ArestaInferencia;
import br.com.evdenia.redeInferencial.GrafoInferencial;
import br.com.calnovan.ComparacaoRelInf;
import br.com.calnovan.Constantes;
import br.com.calnovan.Util;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jdom.JDOMException;

/**
 * Has no fields; all state shared between the steps lives in the sentence, word, concept and
 * question objects passed between them.
 */
public class SIA {
	
	/**
	 * Runs the pipeline once and returns update's graphs in the same order as sentencas. Only
	 * quantAfirmacoes and valorCorteRelInf are read from the parameters. Each phase's duration
	 * goes to standard error in seconds.
	 */
	public static List<GrafoInferencial> main (List <Sentenca> sentencas, Set<Pergunta> objetivos,ParametrosSIA parametrosSIA)  throws SQLException, JDOMException, IOException, PredicadoException, SujeitoException  {
		
		SIA inferenceNet = new SIA();
		// tempoInicial is reset after each phase, so each printed time covers only that phase. The
		// division is done in double, so 250 ms prints 0.25s rather than 0.
		long tempoExecucao = System.currentTimeMillis();
		long tempoInicial = tempoExecucao;
		int paramF = parametrosSIA.getQuantAfirmacoes();
		double valorCorteRelInf = parametrosSIA.getValorCorteRelInf();
		
		// Throws before any database work when no sentence has a verbal part or none has a nominal
		// part, so the later steps never start on such input.
		inferenceNet.validate(sentencas);
		// Must run before defineConcept, instanceSentence and update, which all read the pattern
		// list that match stores on each sentence.
		inferenceNet.match(sentencas, paramF);
		tempoExecucao = System.currentTimeMillis() - tempoInicial;
		System.err.println("->Tempo de execução MATCH: " + (double) tempoExecucao / 1000 + "s");
		tempoInicial = System.currentTimeMillis();
		// Fills each word's candidate concepts, which defineConcept then narrows down; both steps
		// share the returned graph.
		GrafoConceitos grafoConceitos = inferenceNet.selectConcept(sentencas, paramF);
		tempoExecucao = System.currentTimeMillis() - tempoInicial;
		System.err.println("->Tempo de execução SELECT CONCEPT: " + (double) tempoExecucao / 1000 + "s");
		tempoInicial = System.currentTimeMillis();
		// Chooses each word's concept and may fill that concept's selected relations, which update
		// reads to build edges for the nominal, adverbial and verbal nuclei.
		inferenceNet.defineConcept(grafoConceitos,sentencas,objetivos);
		tempoExecucao = System.currentTimeMillis() - tempoInicial;
		System.err.println("->Tempo de execução DEFINE CONCEPT: " + (double) tempoExecucao / 1000 + "s");
		tempoInicial = System.currentTimeMillis();
		// Binds subject and complement parts onto each pattern; update does not read these
		// bindings and takes the parts from the sentence directly.
		inferenceNet.instanceSentence(sentencas);
		tempoExecucao = System.currentTimeMillis() - tempoInicial;
		System.err.println("->Tempo de execução INSTANCE SENTENCE: " + (double) tempoExecucao / 1000 + "s");
		tempoInicial = System.currentTimeMillis();
		
		//Grafo Inferencial (1 para cada sentenca)
		List <GrafoInferencial> grafosInferenciais  = inferenceNet.update(sentencas,objetivos);
		tempoExecucao = System.currentTimeMillis() - tempoInicial;
		System.err.println("->Tempo de execução UPDATE: " + (double) tempoExecucao / 1000 + "s");
		
		// Prints the same graphs that are returned, after every timing line has been written.
		imprimeGrafosInferenciais(grafosInferenciais);
		return grafosInferenciais;
	}
	
	/**
	 * The flags are gathered across the whole list, so one sentence with a verb and another with a
	 * subject is enough. An empty list fails with PredicadoException because neither flag is ever
	 * set. When both parts are missing everywhere, the predicate check runs first and wins.
	 */
	public void validate(List<Sentenca> sentencas) throws SQLException, JDOMException, IOException, PredicadoException, SujeitoException{
		//Valida se existem predicados e sujeitos encontrados no texto
		System.out.println();
		System.out.println("Estou no Método VALIDATE...");
		Boolean existeAlgumaParteVerbal = false;
		Boolean existeAlgumSujeito      = false;
		for(Sentenca sentenca: sentencas){
			if (sentenca.getParteVerbal() != null)
				existeAlgumaParteVerbal = true;
			if (sentenca.getParteNominal() != null)
				existeAlgumSujeito = true;
		}

		if (existeAlgumaParteVerbal != true){
			throw new PredicadoException("NAO Existem Predicados no Texto!!" );
		}
		
		if (existeAlgumSujeito != true){
			throw new SujeitoException("NAO Existem Sujeitos no Texto!!" );
		}		
	}
	
	/**
	 * Builds one lookup key per sentence from the canonical forms of all verbal words, each
	 * followed by a space. A verb comprar therefore yields "comprar " with a trailing space, which
	 * the stored pattern text must match exactly. Each prepositional complement produces its own
	 * query of verb plus preposition; without any, only the bare verb is queried. Results
	 * accumulate on the sentence: the first list found is set, and later ones are added through
	 * addListaSentencaPadrao.
	 */
	public void match(List<Sentenca> sentencas, int paramF) throws SQLException, JDOMException, IOException, PredicadoException {
		//Varre todas as sentencas e busca com a PARTE VERBAL a(s) SentencaPadrao(oes) no BD
		 
		System.out.println();
		System.out.println("Estou no Método MATCH...");
	    for (Sentenca sentenca: sentencas){
	    	System.out.println();
	    	System.out.println("Sentenca: " + sentenca.getId() + "-" + sentenca.getSentencaOriginal());
	    	List<ParteSentenca> todasPartesSentenca = sentenca.getAllPartesSentenca();
	    	
	    	// Collects every word of every adverbial complement whose syntactic form is PRP,
	    	// ignoring case; each one becomes its own query below.
	    	List<String> complementos = new ArrayList<String>();
        
	    	// A sentence with no parts, or with no verbal words, gets no query and keeps whatever
	    	// pattern list it had, possibly null. Later steps check for that null.
	    	if (todasPartesSentenca.size() > 0) {
	    		//Varre as partes da sentenca
	    		StringBuffer predicado     = new StringBuffer();
	    		StringBuffer predicadoAux  = new StringBuffer();
	    		for (ParteSentenca parteSentenca : todasPartesSentenca) {
	    			if (parteSentenca.isVerbal()){
					 	for (Palavra palavra: parteSentenca.getPalavras()){
							predicado.append(palavra.getFormaCanonica()).append(" ");
						}
	    			}				
	    			if (parteSentenca.isComplementoAdverbial()) {
	    				if (parteSentenca.getFormaSintatica().equalsIgnoreCase("PRP")) {
	    					for (Palavra palavra: parteSentenca.getPalavras()){
	    						complementos.add(palavra.getFormaCanonica());
	    					}
	    				}		
	    			}
	    		}
				System.out.println("Predicados: " + predicado);
				System.out.println("Complementos: " + complementos );
				
				// The verb-only key is copied once, so each preposition is appended to the verb
				// alone and not to the previous preposition. With complementos a and de the keys
				// are "verbo a " and "verbo de ", not "verbo a de ".
				predicadoAux.append(predicado);
			
				if (predicado.length() != 0){			
					if(!complementos.isEmpty()){
						for (String preposicao : complementos) {
							predicado.delete(0, predicado.length()); //ZERA a variavel
							predicado.append(predicadoAux);
							predicado.append(preposicao).append(" ");	
							// Single quotes in the key are doubled so the text forms one SQL
							// string literal; the query compares the whole sentenca column for
							// equality.
							String sqlPalavrasExatas = "SELECT * FROM t_sentenca_padrao WHERE sentenca = '"+ predicado.toString().replace("'", "''") +"';";	
							System.out.println(sqlPalavrasExatas);
							ArrayList<SentencaPadrao> sentencasPadroes =  Util.getSentencasPadroesFromBD (sqlPalavrasExatas,paramF);
							if (sentenca.getSentencasPadroes()== null){
								sentenca.setSentencasPadroes(sentencasPadroes) ;
							}
							else{
								// Only the local loop variable is rebound here; the element held
								// in sentencas is not replaced.
								sentenca = sentenca.addListaSentencaPadrao(sentencasPadroes,sentenca);
							}
						}						
					}
					else {
						String sqlPalavrasExatas = "SELECT * FROM t_sentenca_padrao WHERE sentenca = '"+ predicado.toString().replace("'", "''") +"';";	
						System.out.println(sqlPalavrasExatas);
						ArrayList<SentencaPadrao> sentencasPadroes =  Util.getSentencasPadroesFromBD (sqlPalavrasExatas,paramF);
						if (sentenca.getSentencasPadroes()== null){
							sentenca.setSentencasPadroes(sentencasPadroes) ;
						}
						else{
							sentenca = sentenca.addListaSentencaPadrao(sentencasPadroes,sentenca);
						}
					}
				}
			}
	     } 
	}
	
	/**
	 * Looks up concepts for every word whose class is neither PRP nor DET (compared
	 * case-sensitively), across all parts of all sentences. One GrafoConceitos is passed to every
	 * lookup, so results from the whole text land in one graph, which is printed and returned.
	 */
	public GrafoConceitos selectConcept (List<Sentenca> sentencas, int paramF) throws SQLException, JDOMException, IOException {
		//Busca todos os conceitos no BD relacionados as palavas filtradas da sentenca 
		System.out.println();
		System.out.println("Estou no Método SELECT CONCEPT...");
		
		GrafoConceitos grafoConceitos = new GrafoConceitos();
		
		for (Sentenca sentenca: sentencas){
			System.out.println();
	    	System.out.println("Sentenca: " + sentenca.getId() + "-" + sentenca.getSentencaOriginal());
			List<ParteSentenca> todasPartesSentenca = sentenca.getAllPartesSentenca();
			if (todasPartesSentenca.size() > 0) {
				for (ParteSentenca parteSentenca : todasPartesSentenca) {
					for (Palavra palavra: parteSentenca.getPalavras()){
						// Both comparisons run because & does not short-circuit; the boolean
						// result is the same as with &&.
						if ((!palavra.getClasseGramatical().equals("PRP") & (!palavra.getClasseGramatical().equals("DET")))){
							palavra.setConceitosBD (palavra.getFormaCanonica(),paramF,grafoConceitos);
							List <Conceito> conceitos = palavra.getConceitos();
							if (!conceitos.isEmpty()) {
								System.out.print("Palavra: " + palavra.getFormaCanonica());
								System.out.print(" (Conceitos: ");
								
								for (Conceito conceito : conceitos) {
										System.out.print(conceito.getNomePortugues() + "-");
								}
								System.out.println(")");	
							}
								
						}
					}
				}
			}		
		}	
		System.out.println("--> GRAFO CONCEITOS:");
		grafoConceitos.imprimeGrafo();
		System.out.println("--> FIM");
		return grafoConceitos;
	}
	
	
	/**
	 * For each word with several candidate concepts, gathers related words from four sources,
	 * marked (1) to (4) in the log: concept words in its sub-parts, the nucleus of another
	 * sentence part, the concepts of matching pattern pre- and post-conditions, and the object of
	 * each question. It then keeps the candidate whose relatedness sum against all of them is
	 * highest and removes the other candidates from the concept graph. A word with exactly one
	 * candidate keeps it directly.
	 */
	public void defineConcept(GrafoConceitos grafoConceitos, List<Sentenca> sentencas, Set<Pergunta> objetivos) throws SQLException, JDOMException, IOException {
		//Varremos a estrutura do match et select para definiros os CONCEITOS  
		
		System.out.println();
		System.out.println("Estou no Método DEFINE CONCEPT...");
		
		//sentencas
		for (Sentenca sentenca: sentencas){
			System.out.println();
	    	System.out.println("Sentenca: " + sentenca.getId() + "-" + sentenca.getSentencaOriginal());
			// One list serves every ambiguous word in the sentence and is cleared before each
			// word's gathering begins.
			List<Palavra> palavrasRelacionadas             = new ArrayList<Palavra>();
			List<ParteSentenca> todasPartesSentenca        = sentenca.getAllPartesSentenca();
			if (todasPartesSentenca.size() > 0) {
				//partesFilhas
				for (ParteSentenca parteSentenca : todasPartesSentenca) {
					//palavras
					for (Palavra palavra: parteSentenca.getPalavras()){
						List <Conceito> conceitos = palavra.getConceitos();
						// A null or empty concept list matches neither branch, so the word is left
						// without a chosen concept.
						if ((conceitos!= null) && (conceitos.size() > 1)){
							System.out.print("Palavra :" + palavra.getFormaCanonica());
							System.out.print(" (Relacionadas: ");
							
							palavrasRelacionadas.clear();
							List<ParteSentenca> subPartes = parteSentenca.getSubPartes();						
							for (ParteSentenca subParte : subPartes) {
								//palarvas relacionadas
								for (Palavra palavraRelac: subParte.getPalavras()){
									if(palavraRelac.isConceito()){
										System.out.print(palavraRelac.getFormaCanonica() + "(1)");
										palavrasRelacionadas.add(palavraRelac);
									}
								}
							}
							
							//buscaremos pela parte nominal e verbal	
							//Verificamos o tipo da Parte
							String tipoParte             = parteSentenca.getTipoParte() ;
							// An Indefinido part is treated as a complement when the sentence's
							// adverbial nucleus is this very word object. This changes which
							// nucleus and which pattern edges it draws on below.
							if (tipoParte.equals("Indefinido")){
								if (sentenca.getParteAdverbial() != null && sentenca.getParteAdverbial().getNucleo() == palavra){
									tipoParte             = "Parte Complemento" ;
								}
							}	
							// A verbal part draws on both the subject nucleus and the adverbial
							// nucleus, each only when it is a concept.
							if (tipoParte.equals("Parte Verbal")){//Nominal + Adverbial
								if (sentenca.getParteNominal() != null){
									Palavra nucleoNominal = sentenca.getParteNominal().getNucleo();
									if ((nucleoNominal != null) && (nucleoNominal.isConceito())){
										System.out.print(nucleoNominal.getFormaCanonica() + "(2)");
										palavrasRelacionadas.add(nucleoNominal);
									}
								}
								if (sentenca.getParteAdverbial() != null){
									Palavra nucleoAdverbial = sentenca.getAllParteAdverbial().getNucleo();
									if ((nucleoAdverbial != null) && (nucleoAdverbial.isConceito())){
										System.out.print(nucleoAdverbial.getFormaCanonica() + "(2)");
										palavrasRelacionadas.add(nucleoAdverbial);
									}
								}
							}						
							
							// Subject and complement parts draw on the verb nucleus instead.
							if (((tipoParte.equals("Parte Nominal")) || ((tipoParte.equals("Parte Complemento")))) && (sentenca.getParteVerbal()!= null))  { 
								Palavra nucleoVerbal = sentenca.getParteVerbal().getNucleo();
								if ((nucleoVerbal != null) && (nucleoVerbal.isConceito())){
									System.out.print(nucleoVerbal.getFormaCanonica() + "(2)");
									palavrasRelacionadas.add(nucleoVerbal);
								}
							}

							//-->Buscar por partes da sentenca em pre+posCondition da sentencaPadrao
							//Verificamos o tipo da Parte
							String dominioAresta               = null ;
							if (tipoParte.equals("Parte Verbal")) {//Nominal + Adverbial
								dominioAresta            = "todos" ; 
							}	
							if (tipoParte.equals("Parte Nominal")) {
								dominioAresta            = "sujeito" ; 
							}	
							if (tipoParte.equals("Parte Complemento")) {
									dominioAresta            = "complemento" ;
							}
							if (tipoParte.equals("Indefinido")) {
								dominioAresta            = "todos" ;
							}
							
							// Patterns are set for the sentence by match; a sentence that match never
							// queried has none.
							if (sentenca.getSentencasPadroes() != null)
							for (SentencaPadrao sentencaPadrao : sentenca.getSentencasPadroes()) {
							//PreCondicao
								for (Aresta preCondicao : sentencaPadrao.getPreCondicoes()) {
									if ((dominioAresta.equals("todos")) || (dominioAresta.equals("todos")) || (preCondicao.getDominio().equals(dominioAresta))) {
										//criar uma palavra 
										Palavra palavraRelac = new Palavra();
										palavraRelac.setFormaCanonica(preCondicao.getConceito().getNomePortugues());
										palavraRelac.setConceito(preCondicao.getConceito());
										palavraRelac.addConceitos(preCondicao.getConceito());
										System.out.print(palavraRelac.getFormaCanonica() + "(3)");
										palavrasRelacionadas.add(palavraRelac);
									}								
								}
								
								//PosCondicao
								for (Aresta posCondicao : sentencaPadrao.getPosCondicoes()) {
									if ((dominioAresta.equals("todos")) || (dominioAresta.equals("todos")) || (posCondicao.getDominio().equals(dominioAresta))) {
										//criar uma palavra 
										Palavra palavraRelac = new Palavra();
										palavraRelac.setFormaCanonica(posCondicao.getConceito().getNomePortugues());
										palavraRelac.setConceito(posCondicao.getConceito());
										palavraRelac.addConceitos(posCondicao.getConceito());
										System.out.print(palavraRelac.getFormaCanonica() + "(3)");
										palavrasRelacionadas.add(palavraRelac);
									}								
								}
							}
						
							//-->Provaveis respostas para pregunta
							Conceito objeto = new Conceito();
							for (Pergunta pergunta : objetivos) {
								if(objeto != pergunta.getObjeto()){
									Palavra palavraRelac = new Palavra();
									objeto               = pergunta.getObjeto() ;
									
									palavraRelac.setFormaCanonica(objeto.getNomePortugues());
									palavraRelac.setConceito(objeto);
									palavraRelac.addConceitos(objeto);
									System.out.print(palavraRelac.getFormaCanonica() + "(4)");
									palavrasRelacionadas.add(palavraRelac);
								}								
							}							
							palavra.setPalavrasRelacionadas(palavrasRelacionadas);
							
							// -----> MEDIDA de SIMILARIDADE <-------------------
							System.out.println(")");
							// resultado starts at 0, so a candidate wins only with a positive sum
							// that is strictly above the best so far. Sums of 0.4 and 0.4 keep the
							// first candidate; sums of 0.0 and 0.0 select none.
							Double resultado          = 0.0 ;
							Double somaRelInf         = 0.0 ;
							Double RelInf             = 0.0 ;
							Conceito conceitoDefinido = new Conceito() ;
							Boolean selecionouConceito = false;
							List<Conceito> conceitos2 = null ;
							//Para cada conceito da sentenca
							for(Conceito c1 : conceitos){
								somaRelInf       = 0.0;
								//para cada palavra relacionadas
								for (Palavra palavraRelac : palavrasRelacionadas) {
					        		conceitos2 = palavraRelac.getConceitos() ;
					        		//Para cada conceito referente as palavras relacionas
					        		for(Conceito c2 : conceitos2){
					        			System.out.print("C1: " + c1.getNomePortugues()+  " C2: " + c2.getNomePortugues() );
					        			//calculamos o IxroMex
					        			RelInf                           = CalculoIxroMex.calculoRelInf(c1, c2) ;
					        			//somas para cada conceito
					        			somaRelInf                       = somaRelInf + RelInf ;	
					        			System.out.println(" - RELInf=" + RelInf.toString());
					        		}
								}
								if (somaRelInf > resultado){ 
									System.out.println("Definiu Conceito: RELInf=" + somaRelInf.toString() + "; RELInf Ant: " + resultado.toString());
									resultado                     = somaRelInf ;
									conceitoDefinido              = c1 ;
									selecionouConceito = true;
								}
							}
							// Setamos o 1o conceito se NAO houver RelInf					
							if (!selecionouConceito){
									System.out.println("NAO Definiu Conceito pela Medida de Similaridade!! Será 1o.conceito da Lista");
									conceitoDefinido              = conceitos.get(0);
									//Setamos todas adjacentes
									if (conceitoDefinido.getRelacoesSelecionadas().isEmpty()){
										conceitoDefinido.setRelacoesSelecionadas (conceitoDefinido.getConceitosAdjacentes());
										conceitoDefinido.imprimeArestas(conceitoDefinido.getRelacoesSelecionadas());
									}
							}
						
							palavra.setConceito(conceitoDefinido);						
							System.out.println("Conceito Definido: " + conceitoDefinido.getNomePortugues());
							System.out.println();
	
							//Removemos os conceitos que não foram definidos 
							for(Conceito c1 : conceitos){
								if (!c1.equals(conceitoDefinido))
								grafoConceitos.removeConceito(c1);
							}
						
						} else if  (((conceitos!= null) && (conceitos.size() == 1))){
							System.out.print("Palavra :" + palavra.getFormaCanonica());
							Conceito conceitoDefinido = conceitos.get(0);
							//Setamos todas adjacentes
							if (conceitoDefinido.getRelacoesSelecionadas().isEmpty()){
								conceitoDefinido.setRelacoesSelecionadas (conceitoDefinido.getConceitosAdjacentes());
							}
							conceitoDefinido.imprimeArestas(conceitoDefinido.getRelacoesSelecionadas());
							palavra.setConceito(conceitoDefinido);
							System.out.println("Conceito Definido: " + conceitoDefinido.getNomePortugues());
							System.out.println();
						}
					}			
				}
			}							
		}																																					
	}
	
	/**
	 * For every pattern of every sentence, sets the sentence's nominal part as the subject and an
	 * adverbial part as the complement. When temComplemento is true, the complement is the part
	 * tied to the pattern's linking element; otherwise it is the sentence's default adverbial
	 * part. Either part may be null and is set even then. Sentences without a pattern list are
	 * skipped.
	 */
	public void instanceSentence(List<Sentenca> sentencas){
		//Busca as partes da sentenca para instancição da sentencaPadrao (SUJEITO+ PARTEVERBAL+COMPLEMENTO)
		System.out.println();
		System.out.println("Estou no Método INSTANCE SENTENCE...");
		for (Sentenca sentenca: sentencas){
			System.out.println();
			System.out.println("Sentenca: " + sentenca.getId());
			ParteSentenca parteNominal = sentenca.getParteNominal();
			ParteSentenca parteAdverbial = null;			
			List<SentencaPadrao> sentencasPadroes = sentenca.getSentencasPadroes();
			if (sentencasPadroes != null){
				for (SentencaPadrao sentencaPadrao : sentencasPadroes) {
					//Setando a ParteAdverbial(Preposicao) correspondente encontrada na SentencaPadrao
					if (sentencaPadrao.temComplemento()){
						parteAdverbial = sentenca.getParteAdverbial(sentencaPadrao.getElementoLigacao());
					}else
						parteAdverbial = sentenca.getParteAdverbial();

					sentencaPadrao.setSujeito(parteNominal);		
					sentencaPadrao.setComplementoAdverbial(parteAdverbial);
					
					System.out.println("SentencaPadrao: " + sentencaPadrao.toString());
					if (parteNominal!= null){
						System.out.println("-> parteNominal: " + parteNominal.getId());
					}
					if (parteAdverbial!= null){
						System.out.println("-> parteAdverbial: " + parteAdverbial.getId());
					}
				}			
			}
		}
	}	
	
	
	/**
	 * Builds one GrafoInferencial per input sentence, in input order, even when it ends up with no
	 * edges. Edges come first from each pattern's pre- and post-conditions, then from the selected
	 * relations of the subject nucleus concept, of the adverbial nucleus concept and of each
	 * concept word in the verbal part. The working variables declared before the loop are
	 * reassigned for each edge, so nothing carries over between sentences.
	 */
	public List<GrafoInferencial> update(List<Sentenca> sentencas, Set<Pergunta> objetivos) {
		//Para cada uma das sentencas iremos gerar Rede Inferencial de Conceitos
		System.out.println();
		System.out.println("Estou no Método UPDATE...");			
		List<GrafoInferencial> grafosInferenciais = new ArrayList<GrafoInferencial>(); 
		GrafoInferencial grafoInferencial         = null ;
		List<ArestaInferencia> arestasInferencias = new ArrayList<ArestaInferencia>(); 
		ArestaInferencia arestaInferencia         = null ;
		ParteSentenca parteSentencaDominio          = null ;
		String dominio																		= null ;
		String tipo																				= null ;
		String descricao																	= null ;
		
		for (Sentenca sentenca: sentencas){
			System.out.println();
			System.out.println("Sentenca: " + sentenca.getId() + "-" + sentenca.getSentencaOriginal());
			//instanciamos o grafoInferencial a cada sentenca para guardar suas inferencias
			System.out.println();
			System.out.println("Gerando Rede Inferencial para sentenca");
			//1-Buscamos as partes
			ParteSentenca parteNominal = sentenca.getParteNominal();
			ParteSentenca parteAdverbial = sentenca.getParteAdverbial();
			ParteSentenca parteVerbal = sentenca.getParteVerbal();
			grafoInferencial = new GrafoInferencial();
			arestasInferencias = new ArrayList<ArestaInferencia>();
			arestaInferencia = null;

			List<SentencaPadrao> sentencasPadroes = sentenca.getSentencasPadroes();
			if (sentencasPadroes != null){
				//2- Buscamos na sentencaPadrao (BD)
				for (SentencaPadrao sentencaPadrao : sentencasPadroes) {
					Set<Aresta> preCondicoes = sentencaPadrao.getPreCondicoes();
					Set<Aresta> posCondicoes = sentencaPadrao.getPosCondicoes();						
					//3- Separa em pre + pos condicoes
					//PreCondicao
					for (Aresta preCondicao : preCondicoes ){
						//4- Ampliar a inferencia a partir das parteSETENCAS
						dominio = preCondicao.getDominio();
						tipo = "PreCondicao";
						descricao = null;
						parteSentencaDominio = null; 
						// Subject-domain text is texto2, then the verbal text, then the adverbial
						// text or an empty string: texto2 quem, verb comprou and adverbial na loja
						// give "quem comprou na loja". The verbal part is used without a null
						// check, so a sentence with patterns is expected to have one.
						if (dominio.equals("sujeito")){
							String textoParteAdverbial = "";
							if (parteAdverbial!= null){
								textoParteAdverbial = parteAdverbial.getAllTexto();
							}
							descricao = preCondicao.getTexto2() + " " + parteVerbal.getAllTexto() + " " + textoParteAdverbial;
							parteSentencaDominio = parteNominal ;		
						}	
						// Complement-domain text joins the subject, the verb, the pattern's
						// linking element and texto2 in that order, using Algo/Alguém when there
						// is no nominal part. The edge is tied to the adverbial part.
						if (dominio.equals("complemento")){
							if(parteNominal != null){
								descricao = parteNominal.getAllTexto() + " " + parteVerbal.getAllTexto() + " " + sentencaPadrao.getElementoLigacao() + " " + preCondicao.getTexto2();
							}else {
								descricao = "Algo/Alguém "+ parteVerbal.getAllTexto() + " " + sentencaPadrao.getElementoLigacao() + " " + preCondicao.getTexto2();
							}
							parteSentencaDominio = parteAdverbial ;
						}
						// Any other domain keeps the condition's own text and a null domain part.
						if(descricao == null){
							descricao = preCondicao.getTexto();
						}
						arestaInferencia = new ArestaInferencia (grafoInferencial,sentenca,dominio,parteSentencaDominio, descricao, tipo, preCondicao.getPapelRelacionamento());
						arestaInferencia.addConceitoRelacionado(preCondicao.getConceito());
						arestasInferencias.add(arestaInferencia);
					}	
					//PosCondicao
					for (Aresta posCondicao : posCondicoes ){
						//4- Ampliar a inferencia
						dominio = posCondicao.getDominio() ;
						tipo = "PosCondicao";
						descricao = null;
						parteSentencaDominio = null;
						if (dominio.equals("sujeito")){
							String textoParteAdverbial = "";
							if (parteAdverbial!= null){
								textoParteAdverbial = parteAdverbial.getAllTexto();
							}
							descricao = posCondicao.getTexto2() + " " + parteVerbal.getAllTexto() + " " + textoParteAdverbial;
							parteSentencaDominio = parteNominal ;	
						}
						if (dominio.equals("complemento")){
							if(parteNominal != null){
								descricao = parteNominal.getAllTexto() + " " + parteVerbal.getAllTexto() + " " + sentencaPadrao.getElementoLigacao() + " " + posCondicao.getTexto2();
							}else {
								descricao = "Algo/Alguém "+ parteVerbal.getAllTexto() + " " + sentencaPadrao.getElementoLigacao() + " " + posCondicao.getTexto2();
							}
							parteSentencaDominio = parteAdverbial ;							
					   }
						if(descricao == null){
							descricao = posCondicao.getTexto();
						}
						arestaInferencia = new ArestaInferencia (grafoInferencial,sentenca,dominio,parteSentencaDominio, descricao, tipo, posCondicao.getPapelRelacionamento());
						arestaInferencia.addConceitoRelacionado(posCondicao.getConceito());
						arestasInferencias.add(arestaInferencia);
					}
				}
			}
			
			//5 todos os objetos nucleo da parte nominal (sujeito)
			if ((parteNominal != null) && (parteVerbal != null)){
				System.out.println("*--------");
				System.out.println("PARTE NOMINAL: " + parteNominal.getId() + "-" + parteNominal.getAllTexto());
				Palavra palavra = parteNominal.getNucleo() ; 
				if ( (palavra != null) &&palavra.isConceito()){
					Set<Aresta> arestasAdjacentes  = palavra.getConceito().getRelacoesSelecionadas();
					for ( Aresta aresta : arestasAdjacentes) {
						dominio = "sujeito";
						tipo = "Indefinido";
						// The type stays Indefinido unless the relation role is in one of the
						// Constantes maps. The post-condition check runs second, so a role found
						// in both maps becomes PosCondicao.
						if (Constantes.listaPreCondicoes.containsKey(aresta.getPapelRelacionamento()))	{
							tipo = "PreCondicao";
						}
						if (Constantes.listaPosCondicoes.containsKey(aresta.getPapelRelacionamento()))	{
							tipo = "PosCondicao";
						}	
						descricao = null;
						String textoParteAdverbial = "";
						if (parteAdverbial!= null){
							textoParteAdverbial = parteAdverbial.getAllTexto();
						}
						// texto2 is trimmed here before joining, unlike in the pattern edges
						// above.
						descricao = aresta.getTexto2().trim() + " " + parteVerbal.getAllTexto() + " " + textoParteAdverbial;	
						parteSentencaDominio = parteNominal;
						arestaInferencia = new ArestaInferencia (grafoInferencial,sentenca,dominio,parteSentencaDominio, descricao, tipo, aresta.getPapelRelacionamento() );
						arestaInferencia.addConceitoRelacionado(aresta.getConceito());
						arestasInferencias.add(arestaInferencia);
					}		
				}
			}
			
			//6 todos os objetos nucleo da parte adverbial (complemento)
			if ((parteVerbal != null )&&(parteAdverbial != null  )){
				System.out.println("*--------");
				System.out.println("PARTE ADVERBIAL: " + parteAdverbial.getId() + "-" + parteAdverbial.getAllTexto());
				Palavra palavra = parteAdverbial.getNucleo(); 
				// compl stays empty unless the preposition comes before the nucleus; then it holds
				// a leading space plus the preposition. Because the join below also adds spaces,
				// the text reads "ele foi  a X" with a double space.
				String compl = "";
				if ((parteAdverbial != null) && palavra != null){
					//Preposições anteriores ao NUCLEO
					Palavra preposicao = parteAdverbial.getPreposicao();
					if (preposicao != null){
						// Word ids must be one leading character followed by an integer, or
						// Integer.parseInt throws NumberFormatException. The preposition is
						// kept only when its number is lower than the nucleus's, so ids numbered 3
						// and 5 keep it.
						int numPrep = Integer.parseInt(preposicao.getIdPalavra().substring(1));
						int numPal = Integer.parseInt(palavra.getIdPalavra().substring(1));
						//quer dizer que a preposição esta ANTES do nucleo
						if( numPrep < numPal ){
							compl = " "+ preposicao.getNomeOriginal();
						}
					}
				}
				// Adverbial-nucleus edges get domain complemento and are tied to the adverbial
				// part.
				if ((palavra != null) && palavra.isConceito()){
					Set<Aresta> arestasAdjacentes  = palavra.getConceito().getRelacoesSelecionadas();
					for ( Aresta aresta : arestasAdjacentes) {
						dominio = "complemento" ;
						tipo = "Indefinido";
						if (Constantes.listaPreCondicoes.containsKey(aresta.getPapelRelacionamento()))	{
							tipo = "PreCondicao" ;
						}
						if (Constantes.listaPosCondicoes.containsKey(aresta.getPapelRelacionamento()))	{
							tipo = "PosCondicao";
						}	
						descricao = null;
						if(parteNominal != null){
							descricao = parteNominal.getAllTexto() + " " + parteVerbal.getAllTexto() + " " + compl+ " " + aresta.getTexto2();
						}else {
							descricao = "Algo/Alguém "+ parteVerbal.getAllTexto() + " " + compl + " " + aresta.getTexto2();
						}
						parteSentencaDominio = parteAdverbial ;
						arestaInferencia = new ArestaInferencia (grafoInferencial,sentenca,dominio,parteSentencaDominio, descricao, tipo, aresta.getPapelRelacionamento() );
						arestaInferencia.addConceitoRelacionado(aresta.getConceito());
						arestasInferencias.add(arestaInferencia);
					}		
				}
			}

			//7 todos os objetos nucleo da parte verbal (predicado)
			if ((parteVerbal != null )&&(parteNominal != null  )){
				System.out.println("*--------");
				System.out.println("PARTE VERBAL: " + parteVerbal.getId() + "-" + parteVerbal.getAllTexto());
				List <Palavra> palavras =  parteVerbal.getAllPalavras() ;
				for (Palavra palavra : palavras) {
					if (palavra.isConceito()){
						Set<Aresta> arestasAdjacentes  = palavra.getConceito().getRelacoesSelecionadas();							
						for ( Aresta aresta : arestasAdjacentes) {
							dominio = "verbo" ;	
							tipo = "Indefinido";
							if (Constantes.listaPreCondicoes.containsKey(aresta.getPapelRelacionamento()))	{
								tipo = "PreCondicao";
							}
							if (Constantes.listaPosCondicoes.containsKey(aresta.getPapelRelacionamento()))	{
								tipo = "PosCondicao";
							}	
							descricao = null;
								descricao = parteNominal.getAllTexto() + " realizou/sofreu ação que " + aresta.getTexto(); 
							
							parteSentencaDominio = parteVerbal ;
							arestaInferencia = new ArestaInferencia (grafoInferencial,sentenca,dominio,parteSentencaDominio, descricao, tipo, aresta.getPapelRelacionamento() );
							arestaInferencia.addConceitoRelacionado(aresta.getConceito());
							arestasInferencias.add(arestaInferencia);
						}		
					}
				}
			}	
			// The graph gets its sentence and the collected edge list only after every edge has
			// been built.
			grafoInferencial.addSentenca(sentenca);
			grafoInferencial.setInferencias(arestasInferencias);
			grafosInferenciais.add(grafoInferencial);
		}
		return grafosInferenciais;
		
	}
	
	/**
	 * Scores one inference edge against every question, using state kept on each Pergunta, so
	 * repeated calls over many edges leave each question holding the best one. The score is the
	 * sum of calculoRelInf over every pair of the edge's concepts and the question's concepts. An
	 * edge replaces the stored answer only when its sum is nonzero and strictly above the
	 * question's stored RelInf: a stored 0.5 is beaten by 0.7 but not by 0.5. Questions whose
	 * answer type is not 1 also score their alternatives.
	 */
	public void matchResposta(ArestaInferencia resposta ,Sentenca sentenca, Set<Pergunta> objetivos){
	List<Conceito> conceitosRelacionadosPergunta 							  = new ArrayList<Conceito>();
	List<Conceito> conceitosRelacionadosResposta 							= new ArrayList<Conceito>() ;
	List<Conceito> conceitosRelacionadosRespostaAlternativa 			 = new ArrayList<Conceito>();
	conceitosRelacionadosResposta                             =   resposta.getConceitosRelacionados();
	Double somaRelInf       																  =    0.0 ;
	Double maiorRelInf       																 =    0.0 ;
	Double RelInf        						 														=    0.0 ;
  System.out.println();
	System.out.println("---INFERENCIA: " + resposta.getDescricao());
	if (!objetivos.isEmpty()) {
		for (Pergunta pergunta : objetivos) {
			System.out.println();
			System.out.println("----Pergunta: "	+ pergunta.getDescricao() + "-" + pergunta.getObjeto().getNomePortugues());
			conceitosRelacionadosPergunta                         = pergunta.getConceitosRelacionados();
			Integer tipoResposta                                  = pergunta.getTipoResposta();
			somaRelInf       																	    =    0.0 ;
			maiorRelInf       																  =  pergunta.getRelInfResposta()  ; 
			for(Conceito c1 : conceitosRelacionadosResposta){
				for(Conceito c2 : conceitosRelacionadosPergunta){
          somaRelInf                      =  somaRelInf + CalculoIxroMex.calculoRelInf(c1,c2);	
					if (somaRelInf > 0){
						// Prints the running total so far, not the score of this pair alone.
						System.out.println("----> c1: " + c1.getNomePortugues() + " c2: " + c2.getNomePortugues() + "--> RelInf: " + somaRelInf.toString() );
					}
				}
			}		
			if(somaRelInf > 0){
				System.out.print("----Possível resposta: " + resposta.getDescricao());
				System.out.println("-> " + somaRelInf.toString() + " ; " + maiorRelInf.toString());
			}
		  if(somaRelInf > maiorRelInf){
		  	if (somaRelInf.doubleValue() !=  0.0){	
					maiorRelInf         = somaRelInf ;
					pergunta.setRespostaAresta(resposta);
					pergunta.setRelInfResposta(maiorRelInf);
					System.out.print("----Resposta Pre-Selecionada: " + resposta.getDescricao());
					System.out.println("-> " + maiorRelInf.toString());
				}
			}
			// Alternatives are compared against the question's current best, which may have just
			// been raised above.
			if(tipoResposta != 1){
				System.out.println("-----Verificando Alternativas de Resposta (Tipo Resposta=" +  pergunta.getTipoResposta() +")");
				List <Resposta> respostasAlternativas = pergunta.getRespostasAlternativas();
				for (Resposta respostaAlternativa : respostasAlternativas) {
					conceitosRelacionadosRespostaAlternativa = respostaAlternativa.getConceitosRelacionados();
					somaRelInf       																  =    0.0 ;
					RelInf       																  		=    0.0 ;
					maiorRelInf       																=    pergunta.getRelInfResposta() ;
					Boolean algumaAlternativaZero										  =    false ;
					// Se houver 1 relacao ZERADA com a alternativa de resposta,
					// zeramos a soma da alternativa
					for(Conceito c1 : conceitosRelacionadosResposta){
						for(Conceito c2 : conceitosRelacionadosRespostaAlternativa){
	        		RelInf                       =  CalculoIxroMex.calculoRelInf(c1,c2);
							somaRelInf                   =  somaRelInf + RelInf;
							if (RelInf.doubleValue()==0.0){
								algumaAlternativaZero								=  true ;
							}
							if (somaRelInf > 0){
								System.out.println("--> c1: " + c1.getNomePortugues() + " c2: " + c2.getNomePortugues() + "--> RelInf: " + RelInf.toString() );
							}
						}
					}
					// A single zero-scoring pair voids the whole alternative: pairs scoring 0.3,
					// 0.0 and 0.4 give 0, not 0.7.
					if (algumaAlternativaZero){
						somaRelInf      													   =     0.0 ;
					}
					// An alternative's stored score changes only when it beats the question's
					// current best; otherwise it keeps any value from an earlier call, and the
					// sort below still uses that value.
					if(somaRelInf > maiorRelInf){
						if (somaRelInf.doubleValue()!= 0.0){
							respostaAlternativa.setRelInfResposta(somaRelInf);
							System.out.println("-----Alternativa :" + respostaAlternativa.getDescricao() + " SomaRelInf= " + somaRelInf.toString());
						}
				  }
				}
				//ordena as alternativas
				Collections.sort(respostasAlternativas, new ComparacaoRelInf());

				//Seleciona a 1a alternativa apos a ordenacao, se ainda nao selecionada
				if (tipoResposta == 2){
					// Type 2 looks only at the first alternative after sorting, which assumes the
					// list is not empty. That alternative is selected when its score is positive
					// and the same object is not already among the selected ones; the edge then
					// becomes the answer and the alternative's score becomes the question's.
					Resposta respostaAlternativa = respostasAlternativas.get(0); 
					System.out.println("-----1a.Alternativa apos ordenacao: " + respostaAlternativa.getDescricao()+ " SomaRelInf= " + respostaAlternativa.getRelInfResposta().toString());
					Boolean novaRespostaAlternativa = false;
					if (respostaAlternativa.getRelInfResposta() > 0){
						novaRespostaAlternativa = true;
					}
					for (Resposta respostaSelecionada : pergunta.getRespostaAlternativaSelecionada()) {
						if (respostaSelecionada == respostaAlternativa){
							novaRespostaAlternativa = false;
						}
					}
					if (novaRespostaAlternativa){
						System.out.println("-----> Resposta Alternativa Selecionada");
						pergunta.setRespostaAresta(resposta);
						pergunta.addRespostaAlternativaSelecionada(respostaAlternativa);
						pergunta.setRelInfResposta(respostaAlternativa.getRelInfResposta());
					}
				}
				// Type 3 makes the edge the answer outright. It then walks the first
				// getQtdRespostasAlternativas entries of the sorted list, which must hold at least
				// that many, and adds each one that has a positive score. Only the first such
				// entry sets the question's RelInf.
				if (tipoResposta == 3){
					pergunta.setRespostaAresta(resposta);
					int qtdRespostas =  pergunta.getQtdRespostasAlternativas();
					Boolean gravouResposta = false;
					for (int i = 0; i < qtdRespostas; i++) {
						Resposta respostaAlternativa = respostasAlternativas.get(i);
							if (respostaAlternativa.getRelInfResposta() > 0){
								pergunta.addRespostaAlternativaSelecionada(respostaAlternativa);
								if (!gravouResposta){
									pergunta.setRelInfResposta(respostaAlternativa.getRelInfResposta());
									pergunta.setRespostaAresta(resposta);
									gravouResposta = true;
								}
							}
					}
				}
			}
		}
	}
}
	
	/**
	 * Reads the words of the domain part of the question's answer edge, so both the edge and that
	 * part must be set. Pattern edges whose domain is neither sujeito nor complemento have no
	 * domain part. Returns at the first word tagged PROP (case-insensitive): its original name,
	 * then each child word tagged NUM or PROP, each followed by a space, with every = turned into
	 * a space. A name A=B with a child 7 gives "A B 7 ". With no PROP word the result is
	 * Indefinida.
	 */
	public static String respostaWhere(Pergunta pergunta){
		String respostaTexto = "Indefinida";
		List<Palavra> palavrasResposta = pergunta.getRespostaAresta().getParteSentencaDominio().getAllPalavras();
		for (Palavra palavra : palavrasResposta) {
			if (palavra.getClasseGramatical().equalsIgnoreCase("PROP")) {
				respostaTexto =  palavra.getNomeOriginal() + " ";
				for (Palavra palavraFilho : palavra.getFilhosPalavra()) {
					if (palavraFilho.getClasseGramatical().equalsIgnoreCase("NUM") || (palavraFilho.getClasseGramatical().equalsIgnoreCase("PROP"))){
						respostaTexto = respostaTexto + palavraFilho.getNomeOriginal() + " ";
					}
				}
				respostaTexto = respostaTexto.replace("=", " ");
			return respostaTexto;
			}
		}
		return respostaTexto;
	}
	
	
	/**
	 * For each graph, prints every sentence it holds, each followed by the graph's pre-, post- and
	 * other conditions. The conditions therefore print once per sentence; update gives each graph
	 * exactly one sentence.
	 */
	public static void imprimeGrafosInferenciais (List<GrafoInferencial> grafosInferenciais){
		System.out.println();
		System.out.println("Imprimindo GRAFO INFERENCIAL de cada Sentenca...");
		for(GrafoInferencial grafo : grafosInferenciais){
			//imprime a sentenca
			for(Sentenca sentenca : grafo.getSentencas()){
				System.out.println(sentenca.getId() + ": " + sentenca.getSentencaOriginal());
				System.out.println();
				grafo.imprimePreCondicoes();
				grafo.imprimePosCondicoes();
				grafo.imprimeOutros();
			}
			System.out.println("-------------------------------------------------------------\n\n");
		}	
	}
}
