/*
 * Scores how well each inference edge answers each goal question and stores the best match on the
 * Pergunta. For every question it first caches each concept's self-relation from CalculoIxroMex on
 * the Conceito as its 100% reference, which the later scoring reads. Then, for every sentence of
 * every graph and every edge of that graph, it joins the edge's concepts with sentence nuclei
 * chosen by the edge's domain. Per-concept best percentages become one score. Single-answer
 * questions keep the top-scoring edge; other questions score each alternative, then sort and pick
 * alternatives before printing the result.
 */
package br.com.norbevik;

import br.com.ixroMex.CalculoIxroMex;
import br.com.evdenia.Conceito;
import br.com.evdenia.ParteSentenca;
import br.com.evdenia.Pergunta;
import br.com.evdenia.Resposta;
import br.com.evdenia.Sentenca;
import br.com.evdenia.redeInferencial.ArestaInferencia;
import br.com.evdenia.redeInferencial.GrafoInferencial;
import br.com.calnovan.ComparacaoRelInf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SIE {

	/**
	 * valorCorte is a percentage: any per-concept relation at or below it counts as no match.
	 */
	public static void verificaObjetivos(List<GrafoInferencial> grafosInferenciais,
			List<Sentenca> sentencas, Set<Pergunta> objetivos, 
			Double valorCorte) {

		System.out.println();
		System.out.println("Verificando Objetivos ");           
		
		for (Pergunta pergunta : objetivos) {
			
			System.out.println();
			System.out.println("PERGUNTA: " + pergunta.getDescricao() + "-"+ pergunta.getObjeto().getNomePortugues());
	
			List<Conceito> conceitosRelacionadosPergunta = new ArrayList<Conceito>();
			conceitosRelacionadosPergunta.add(pergunta.getObjeto());
			conceitosRelacionadosPergunta.addAll(pergunta.getConceitosRelacionados());
	
			Integer tipoResposta = pergunta.getTipoResposta();      // 1 = Unica (Mais Apropriada), 2 = Multipla
	
			// Starts from the score already stored on the question, so an edge replaces the answer
			// only by beating it; this variable then carries the best score across all graphs,
			// sentences and edges.
			Double maiorRelInf = pergunta.getRelInfResposta();
			
			List<Resposta> respostasAlternativas = pergunta.getRespostasAlternativas();
			List<Conceito> conceitosRelacionadosRespostaAlternativa = new ArrayList<Conceito>();
			List<Conceito> conceitosRelacionados = new ArrayList<Conceito>();
			Boolean gravaResposta = false;
			int cont = 0;
			Double relInfMax = 0.0;
	
			// Each concept's relation with itself becomes its 100% reference, cached with
			// setRelInfMax; the scoring loops read it back with getRelInfMax, so this must run
			// first.
			for (Conceito c1 : conceitosRelacionadosPergunta) {
				relInfMax = CalculoIxroMex.calculoRelInf(c1, c1);
				c1.setRelInfMax(relInfMax);
			}
	
			// Alternatives' concepts get the same reference value, even when the question is
			// single-answer and they are never scored.
			for (Resposta respostaAlternativa : respostasAlternativas) {
				for (Conceito c1 : respostaAlternativa.getConceitosRelacionados()) {
					relInfMax = CalculoIxroMex.calculoRelInf(c1, c1);
					c1.setRelInfMax(relInfMax);
				}
			}
	
			//Primeiro verifica as respostas unica e multipla  
			for (GrafoInferencial grafoInferencial : grafosInferenciais) {
				
				for (Sentenca sentenca : grafoInferencial.getSentencas()) {
					System.out.println();
					System.out.println("--SENTENCA: "+sentenca.getId() + "-"+sentenca.getSentencaOriginal());
					System.out.println(  );
					
					//Reune todos os conceitos existentes nas estruturas nominais e verbais da sentenca
					ParteSentenca parteNominal = sentenca.getParteNominal();
					ParteSentenca parteAdverbial = sentenca.getParteAdverbial();
					ParteSentenca parteVerbal = sentenca.getParteVerbal();      					
					//nucleo pode ser um conceito ou uma entidade (nome de pessoa, empresa, instituição, online, país, estado...)
					Conceito nucleoNominal = null;
					Conceito nucleoVerbal = null;
					Conceito nucleoAdverbial = null;
					//Núcleo da parte nominal
					if (parteNominal != null) {
						if (parteNominal.getNucleo() != null) {
							if (parteNominal.getNucleo().isConceito()) {
								nucleoNominal = parteNominal.getNucleo().getConceito();
							}
						}
					}
					//Núcleo da parte verbal
					if (parteVerbal != null) {
						if (parteVerbal.getNucleo() != null) {
							if (parteVerbal.getNucleo().isConceito()) {
								nucleoVerbal = parteVerbal.getNucleo().getConceito();
							}
						}
					}
					//Núcleo da parte adverbial ou preposicional
					if (parteAdverbial != null) {
						if (parteAdverbial.getNucleo() != null) {
							if (parteAdverbial.getNucleo().isConceito()) {
								nucleoAdverbial = parteAdverbial.getNucleo().getConceito();
							}
						}
					}
									

					// Every edge of the graph is tested against every sentence of that graph, not
					// only one sentence.
					for (ArestaInferencia inferencia : grafoInferencial.getInferencias()) {
						System.out.println();
						System.out.println("---->INFERENCIA: "+inferencia.getDescricao());
						
						//Concatena os conceitos existentes nas aresta da inferencia 
						//juntamente com os encontrados nas estruturas nominais e verbais da sentença atual
						conceitosRelacionados.clear();
						if (inferencia.getDominio().equals("sujeito")) {
							conceitosRelacionados.addAll(inferencia.getConceitosRelacionados());
							if ( nucleoVerbal != null) { 
								conceitosRelacionados.add(nucleoVerbal);
							}
							if ( nucleoAdverbial != null) { 
								conceitosRelacionados.add(nucleoAdverbial);
							}
						}
						if (inferencia.getDominio().equals("complemento")) {
							conceitosRelacionados.addAll(inferencia.getConceitosRelacionados());
							if ( nucleoNominal != null) { 
								conceitosRelacionados.add(nucleoNominal);
							}
							if ( nucleoVerbal != null) { 
								conceitosRelacionados.add(nucleoVerbal);
							}
						}
						if (inferencia.getDominio().equals("verbo")) {
							conceitosRelacionados.addAll(inferencia.getConceitosRelacionados());
							if ( nucleoNominal != null) { 
								conceitosRelacionados.add(nucleoNominal);
							}

						}
						
						Double maiorPercRelInf = 0.0;
						Double relInf = 0.0;
						Double percRelInf = 0.0;					
						Double somaRelInf = 0.0;
						
						//Respostas com um conceito (Mais Apropriada)
						if (tipoResposta == 1) {
							cont = 0;
							int totalConceitosPergunta = conceitosRelacionadosPergunta.size(); 							
							for (Conceito c1 : conceitosRelacionadosPergunta) {							
								
								relInfMax = c1.getRelInfMax();
								maiorPercRelInf = 0.0;
								
								for (Conceito c2 : conceitosRelacionados) {
									relInf = 0.0;
									percRelInf = 0.0;
									relInf = CalculoIxroMex.calculoRelInf(c1, c2);
									
									if (relInfMax > 0.0) {
										// Share of the self-relation reached, e.g. relInf 3
										// against relInfMax 4 gives 75; a reference of 0 or less
										// leaves it 0, so that concept never matches.
										percRelInf = (relInf * 100) / (relInfMax);
									}

									if (percRelInf > 0.0) {
										System.out.println("---- c1:" + c1.getNomePortugues()+ "; c2:" + c2.getNomePortugues());
										System.out.println("====> " + relInfMax + "-" + relInf + "-" + percRelInf + "%");
									}

									// The log above shows the raw value; here it is capped at 100
									// and anything at or below valorCorte drops to 0, so only the
									// best surviving match per question concept counts.
									if (percRelInf > 100)
										percRelInf = 100.0;
									if (percRelInf <= valorCorte)
										percRelInf = 0.0;
									if (percRelInf > maiorPercRelInf)
										maiorPercRelInf = percRelInf;
								}
	
								// Only concepts whose best match passed the cut add to the sum and
								// the count.
								if (maiorPercRelInf > 0) {
									somaRelInf += maiorPercRelInf;
									cont++;
								}
							}
							
							// x is the mean best percentage of matched concepts and y the share
							// matched, so x*y equals the sum over all question concepts: best 80,
							// 60 and none out of three give 70 * 2/3 ≈ 46.7. With no match cont is
							// 0 and x is NaN, but y is 0.0, so the guard keeps the score 0.
							Double x = somaRelInf / cont;
							Double y = (double) cont / totalConceitosPergunta;
							maiorPercRelInf = 0.0;

							if ((x != 0.0 ) && (y != 0.0)) {
								maiorPercRelInf = x * y;
							}
							
							gravaResposta = false;
							
							// A strictly higher positive score wins; on an exact tie, an "Onde?"
							// question moves to this edge only when its anchored part has an
							// entity and the current answer part has none.
							if ((maiorPercRelInf > maiorRelInf) && (maiorPercRelInf > 0.0)) {
								maiorRelInf = maiorPercRelInf;
								gravaResposta = true;
							}else if ( (maiorPercRelInf.equals(maiorRelInf))  && (maiorPercRelInf > 0.0))
							{
								if ((pergunta.getDescricao().equals("Onde?")) &&  
										  (inferencia.getParteSentencaDominio().temEntidade() ) && 
										  (!pergunta.getParteSentencaResposta().temEntidade() ) )
								{
										gravaResposta = true;
								}
								
							}
							
							if (gravaResposta) {
								// The question keeps the winning edge, its sentence and part, and
								// the score later edges must beat.
								pergunta.setRespostaAresta(inferencia);
								pergunta.setSentencaResposta(sentenca);
								pergunta.setParteSentencaResposta(inferencia.getParteSentencaDominio());
								pergunta.setRelInfResposta(maiorRelInf);
								System.out.print("----Resposta Pre-Selecionada: "+inferencia.getDescricao());
								System.out.println("-> "+ maiorRelInf.toString());
							}
						
						//Respostas alternativas
						} else {
							
							System.out.println();
							System.out.println("----Verificando Alternativas de Resposta (Tipo Resposta=" +pergunta.getTipoResposta() +")");
							for (Resposta respostaAlternativa : respostasAlternativas) {
								
								// Each alternative is scored like the single-answer case but with
								// its own concepts.
								conceitosRelacionadosRespostaAlternativa = respostaAlternativa.getConceitosRelacionados();
								System.out.println("---- Alternativa: "+respostaAlternativa.getDescricao());
								
								somaRelInf = 0.0;
								// maiorRelInf now holds this alternative's stored best, so each
								// alternative competes only with its own earlier edges.
								maiorRelInf = respostaAlternativa.getRelInfResposta();
								Boolean algumaAlternativaZero = false;
								
								//Verifica se ha resposta para a resposta alternativa
								cont = 0;
								int totalConceitosAlternativa = conceitosRelacionadosRespostaAlternativa.size();								
								
								//Compara com os conceitos relacionados aos conceitos existentes na sentença
								for (Conceito c1 : conceitosRelacionadosRespostaAlternativa) {								
                                    maiorPercRelInf = 0.0;
									relInfMax = c1.getRelInfMax();
									for (Conceito c2 : conceitosRelacionados) {

										relInf = 0.0;
										percRelInf = 0.0;
										relInf = CalculoIxroMex.calculoRelInf(c1, c2);	
										
										if (relInfMax > 0.0) {
											percRelInf = (relInf * 100) / (relInfMax);
										}

										if (percRelInf > 0.0) {
											System.out.println("---- c1:" + c1.getNomePortugues()+ "; c2:" + c2.getNomePortugues());
											System.out.println("====> " + relInfMax + "-" + relInf + "-" + percRelInf + "%");
										}

										if (percRelInf > 100)
											percRelInf = 100.0;
										if (percRelInf <= valorCorte)
											percRelInf = 0.0;
										if (percRelInf > maiorPercRelInf) {
											maiorPercRelInf = percRelInf;
										}
									}

									// One concept with no match above the cut zeroes the sum, so
									// an alternative scores only when all its concepts match; then
									// y is 1 and the score is the plain mean, e.g. 90 and 70 give
									// 80.
									if (maiorPercRelInf == 0.0) {
										algumaAlternativaZero = true;
									}

									if (maiorPercRelInf > 0) {
										somaRelInf += maiorPercRelInf;
										cont++;
									}
								}
								if (algumaAlternativaZero) {
									somaRelInf = 0.0;
								}
								
								// An alternative with no concepts gives 0/0 for both x and y, so
								// the score is NaN, which fails the comparison below and is never
								// selected.
								Double x = somaRelInf / cont;
								Double y = (double) cont / totalConceitosAlternativa;

								maiorPercRelInf = 0.0;
								
								if ((x != 0.0 ) && (y != 0.0)) {
									maiorPercRelInf = x * y;
								}
								
								// The alternative records the edge and sentence that gave its
								// highest score over all graphs and sentences.
								if ((maiorPercRelInf > maiorRelInf) && (maiorPercRelInf > 0.0)) {									
									maiorRelInf = maiorPercRelInf;
									respostaAlternativa.setRelInfResposta(maiorRelInf);
									respostaAlternativa.setRespostaAresta(inferencia);
									respostaAlternativa.setSentencaResposta(sentenca);
									System.out.println("---->Selecionada:" + respostaAlternativa.getDescricao() + " Valor= "+ maiorRelInf.toString());
								}else {
									System.out.println("---->Não Selecionada");
								}
								System.out.println();
							}
						}					
					}
				}
			}
	
			//Apenas ordena se for uma pergunta com respostas alternativas diferente
			//de Resposta Unica (Mais Apropriada)
			if (tipoResposta != 1) {
				//Ordena pela relacao inferencial
				Collections.sort(respostasAlternativas, new ComparacaoRelInf());
				
				//Atualiza lista de respostas alternativas selecionadas (limpa a lista existente)
				pergunta.getRespostaAlternativaSelecionada().clear();
				// Selection restarts from an empty list, taking alternatives in sorted order; the
				// first one with a positive score also supplies the question's answer edge,
				// sentence, part and score.
				int qtdAlternativas = respostasAlternativas.size();
				int qtdRespostas = pergunta.getQtdRespostasAlternativas();
				Boolean gravouResposta = false;
				Boolean novaRespostaAlternativa;
				cont = 0;
				for (int i = 0; i < qtdAlternativas; i++) {
					Resposta respostaAlternativa = respostasAlternativas.get(i);
	
					System.out.println("----->"+ (i+1) +"a.Alternativa apos ordenacao: "+ respostaAlternativa.getDescricao()+" SomaRelInf= " + respostaAlternativa.getRelInfResposta().toString());
					
					novaRespostaAlternativa = false;
					
					if (respostaAlternativa.getRelInfResposta() > 0.0) {
						novaRespostaAlternativa = true;
					}
					
					// Identity comparison skips an alternative already selected, which only
					// happens if the same Resposta object appears twice in the list.
					for (Resposta respostaSelecionada : pergunta.getRespostaAlternativaSelecionada()) {
						if (respostaSelecionada == respostaAlternativa) {
							novaRespostaAlternativa = false;
						}
					}
					
					if (novaRespostaAlternativa) {
						cont++;
						
						System.out.println("-----> Resposta Alternativa Selecionada" );
						pergunta.addRespostaAlternativaSelecionada(respostaAlternativa);
						
						if (!gravouResposta) {
							pergunta.setRelInfResposta(respostaAlternativa.getRelInfResposta());
							pergunta.setRespostaAresta(respostaAlternativa.getRespostaAresta());
							pergunta.setSentencaResposta(respostaAlternativa.getSentencaResposta());
							pergunta.setParteSentencaResposta(respostaAlternativa.getRespostaAresta().getParteSentencaDominio());
							gravouResposta = true;
						}
					}
					
					// Setting i past the end stops the loop once qtdRespostas alternatives are
					// chosen; with qtdRespostas 0 it stops only if the first sorted alternative is
					// not taken, otherwise every positive alternative is selected.
					if (cont == qtdRespostas) {
						i = qtdAlternativas + 1;
					}
				}
			}
			System.out.println();
			// With no answer stored, this is the empty edge the Pergunta was built with, and its
			// description prints as null.
			System.out.println("----> RESPOSTA: "+pergunta.getRespostaAresta().getDescricao());
			System.out.println("----> Valor: "+ pergunta.getRelInfResposta().toString());

			for (Resposta respostaSelecionada : pergunta.getRespostaAlternativaSelecionada()) {
				System.out.println("----> Alternativa Selecionada: "+respostaSelecionada.getDescricao());
			}
			
			// Sentence and part stay null when no edge was ever stored, so both are checked before
			// printing.
			if (pergunta.getSentencaResposta() != null)
			{
				System.out.println("----> Sentenca c/RESPOSTA: "+pergunta.getSentencaResposta().getSentencaOriginal());
			}else{
				System.out.println("----> Sentenca c/RESPOSTA: NULA");
			}
			
			if (pergunta.getParteSentencaResposta() != null)
			{
				System.out.println("----> Parte Sentenca c/Resposta: "+pergunta.getParteSentencaResposta().getAllTexto());
			}else{
				System.out.println("----> Parte Sentenca c/Resposta: NULA");
			}
			System.out.println();
		}
	}

}
