/*
 * Scores how strongly one concept relates to another in a concept graph, reading the graph either
 * from the fenlezo.conceito and fenlezo.relacionamento tables or from in-memory Conceito and
 * Aresta objects. Both calculoRelInf overloads gather c1's relations and c2's pre-condition
 * relations and sum four parts: pairs reaching the same target concept with the same role (scored
 * by calculoVA), pairs reaching the same target with different roles, c1 links pointing at c2, and
 * c2 pre-conditions pointing at c1. calculoVA turns the f and i counts of a pair into a base-4
 * logarithm and multiplies it by role weights from the Constantes maps. Each contribution is
 * printed as a semicolon-separated line with its running total.
 */
package br.com.ixroMex;

import br.com.jdbc.ConexaoBD;
import br.com.evdenia.Aresta;
import br.com.evdenia.Conceito;
import br.com.evdenia.Relacao;
import br.com.calnovan.Constantes;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class CalculoIxroMex1 {
	
	/**
	 * Looks up both names over the connection named Exemplo and fills R1 and R2, keyed by concept
	 * id, before scoring any pairs; idSentenca only tags the printed lines. Returns 0.0 when
	 * either name matches no row or when an SQLException occurs before the final sum, because
	 * relInf keeps its initial value.
	 */
	public static Double calculoRelInf(String idSentenca, String c1, String c2){
		
		ConexaoBD conexaoBD = null;
		ResultSet resultSet1 = null;
		ResultSet resultSet2 = null;
		ResultSet resultSet3 = null;
		Boolean conceitoExiste1 = false;
		Boolean conceitoExiste2 = false;
		
		// One name can match several concept rows, so each matching id gets its own relation list.
		Hashtable<Integer, List<Relacao>> R1 = new Hashtable<Integer, List<Relacao>>();
		Hashtable<Integer, List<Relacao>> R2 = new Hashtable<Integer, List<Relacao>>();
		Integer idConceito 								= 0;
		Integer idConceitoPre1 					= 0;
		Integer idConceitoPos1 					= 0;
		String papel1		 							= null;
		Integer f1 									= 0;
		Integer i1 									= 0;
		
		Integer idConceitoPre2 					= 0;
		Integer idConceitoPos2 					= 0;
		String papel2 									= null;
		Integer f2 									= 0;
		Integer i2									   = 0;
		Double relInf									= 0.0;
		Integer qtdRelacoes							= 0;
		Integer qtdConceitos							= 0;
		
		try{
			conexaoBD = ConexaoBD.getConexao("Exemplo");
			
			
			String consulta = "SELECT * FROM fenlezo.conceito where nomePortugues='"+escapar(c1)+"'";
			resultSet1 = conexaoBD.enviarConsulta(consulta);
			
			// Moving to the last row makes getRow the row count, which is 0 when the name matches
			// nothing; beforeFirst then rewinds so the next() loop further down starts at the
			// first row.
			resultSet1.last();
			qtdConceitos = resultSet1.getRow();
			
			resultSet1.beforeFirst();  
			if (qtdConceitos >= 1){
				conceitoExiste1 = true;
			}
			
			consulta = "SELECT * FROM fenlezo.conceito where nomePortugues='"+escapar(c2)+"'";
			resultSet2 = conexaoBD.enviarConsulta(consulta);
			
			resultSet2.last();
			qtdConceitos = resultSet2.getRow();
			
			resultSet2.beforeFirst();  
			if (qtdConceitos >= 1){
				conceitoExiste2 = true;
			}
			
			if (!conceitoExiste1 || !conceitoExiste2){
				System.out.println(idSentenca+";"+c1+";"+c2+";"+0+";Algum conceito nao existe");
			}
			
			if (conceitoExiste1 && conceitoExiste2){
				
				
				while (resultSet1.next()) {
					List<Relacao> relacoes = new ArrayList<>();
					
					idConceito = resultSet1.getInt("idConceito"); 
					// Matches c1 at either end of a relation, so R1 holds incoming as well as
					// outgoing links.
					consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre="+idConceito.toString()+" or idConceitoPos="+idConceito.toString();
					resultSet3 = conexaoBD.enviarConsulta(consulta);
					
					resultSet3.last();
					qtdRelacoes = resultSet3.getRow();
					resultSet3.beforeFirst();
					// The empty list is still stored in R1, so this concept id remains a key.
					if(qtdRelacoes == 0){
						System.out.println(idSentenca+";"+c1+";"+c2+";"+0+";Nao existem relacoes para "+c1);
					}
					
					while (resultSet3.next()) {
						idConceitoPre1 = resultSet3.getInt("idConceitoPre");
						idConceitoPos1 = resultSet3.getInt("idConceitoPos");
						papel1 = resultSet3.getString("papel");
						f1 = resultSet3.getInt("f");
						i1 = resultSet3.getInt("i");
						
						
						Relacao relacao = new Relacao(idConceitoPre1, idConceitoPos1, papel1, f1, i1);
						relacoes.add(relacao);
					}
					
					resultSet3.close();
					R1.put(idConceito, relacoes);
					
				}			
				resultSet1.close();
				
				while (resultSet2.next()) {
					List<Relacao> relacoes = new ArrayList<>();
					
					idConceito = resultSet2.getInt("idConceito");
					// Unlike the c1 query, only relations leaving the c2 concept are read.
					consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre="+idConceito.toString();
					resultSet3 = conexaoBD.enviarConsulta(consulta);
					
					resultSet3.last();
					qtdRelacoes = resultSet3.getRow();
					resultSet3.beforeFirst();
					if(qtdRelacoes == 0){
						System.out.println(idSentenca+";"+c1+";"+c2+";"+0+";Nao existem relacoes para "+c2);
					}
					
					while (resultSet3.next()) {
						idConceitoPre2 = resultSet3.getInt("idConceitoPre");
						idConceitoPos2 = resultSet3.getInt("idConceitoPos");
						papel2 = resultSet3.getString("papel");
						f2 = resultSet3.getInt("f");
						i2 = resultSet3.getInt("i");
						
						
						// The filter also ensures calculoVA finds a pre-condition weight for every
						// papel2 it receives.
						if (Constantes.listaPreCondicoes.containsKey(papel2)){
							Relacao relacao = new Relacao(idConceitoPre2, idConceitoPos2, papel2, f2, i2);
							relacoes.add(relacao);
						}
					}
					resultSet3.close();
					R2.put(idConceito, relacoes);				
				}			
				
				
				Double relInf1 = 0.0;
				Double relInf2 = 0.0;
				Double relInf3 = 0.0;
				Double relInf4 = 0.0;
			
				
				Set<Integer> chaves2 = R2.keySet();
				for (Integer idConceito2: chaves2){
					List<Relacao> relacoes2 = R2.get(idConceito2);
					// Each r1 pointing to c2 adds its strength once, whether or not c2 has
					// relations in R2; no c2 relation takes part, so papel2 is left empty.
					for (List<Relacao> relacoes1 : R1.values()){
						for (Relacao r1: relacoes1){
							if(idConceito2.equals(r1.getIdConceitoPos())){
								relInf3 = relInf3+ r1.getForcaRelacao();
								System.out.println(idSentenca + ";" + c1 + ";" + c2 + ";" + "3" + ";"
										+ r1.getPapel() + ";;" + c2 + ";" + relInf3.toString());
							}
						}
					}
					for (Relacao r2: relacoes2){
						
						Set<Integer> chaves1 = R1.keySet();
						for (Integer idConceito1: chaves1){
							List<Relacao> relacoes1 = R1.get(idConceito1);
							for (Relacao r1: relacoes1){
								
								papel2 = r2.getPapel();
								papel1 = r1.getPapel();
								idConceitoPos2 =  r2.getIdConceitoPos();
								idConceitoPos1 =  r1.getIdConceitoPos();
								
								// One name lookup runs for every (r2, r1) pair only to print the
								// name, so 3 relations in R2 and 10 in R1 cost 30 queries; the
								// last result set opened here is the one closed by the
								// resultSet1.close() call after the loops.
								consulta = "SELECT * FROM fenlezo.conceito where idConceito="+idConceitoPos1.toString();
								resultSet1 = conexaoBD.enviarConsulta(consulta);
								resultSet1.next();
								String nomeConceito = resultSet1.getString("nomePortugues");
								resultSet1.close();
								
								// This test and the next are mutually exclusive, and a pair whose
								// target concepts differ adds to neither.
								if (papel2.equals(papel1) && idConceitoPos2.equals(idConceitoPos1)){
									relInf1 = relInf1 + (calculoVA(r1, r2));
									System.out.println(idSentenca + ";" + c1 + ";" + c2 + ";" + "1" + ";"
											+ papel1 + ";" + papel2 + ";" + nomeConceito + ";" + relInf1.toString());
								}
								if (!papel2.equals(papel1) && idConceitoPos2.equals(idConceitoPos1)){
									relInf2 = relInf2 + (calculoVA(r1, r2));
									System.out.println(idSentenca + ";" + c1 + ";" + c2 + ";" + "2" + ";"
											+ papel1 + ";" + papel2 + ";" + nomeConceito + ";" + relInf2.toString());
								}
								// Each matching r2 strength is added once, at the first relation of
								// that c1 concept in R1.
								if(idConceito1.equals(idConceitoPos2) && r1 == relacoes1.get(0)){
									// If the c1 concept's list in R1 is empty, the inner loop
									// never runs, so that concept's match adds nothing here.
									relInf4 = relInf4 + r2.getForcaRelacao();
									System.out.println(idSentenca + ";" + c1 + ";" + c2 + ";" + "4" + ";"
											+ papel1 + ";" + papel2 + ";" + nomeConceito + ";" + relInf4.toString());
								}
	
								
							}
						}
					}
				}
				
				relInf=0.0;
				// Example: relInf1 = 1.5, relInf2 = 0.4, relInf3 = 0.7 and relInf4 = 0 give 3.0 +
				// 0.4 + 2.1 + 0 = 5.5.
				relInf = (2.0*relInf1) + (1.0*relInf2) + (3.0*relInf3) + (3.0*relInf4);
			
			}else{
				relInf=0.0;
			}
			
			
			
			// On the path where a concept is missing, these are the first closes of both lookups.
			resultSet1.close();
			resultSet2.close();
			if (resultSet3 != null){
				resultSet3.close();
			}
			
		
			
		} catch (SQLException e) {
			// The error is only printed; the method still returns whatever relInf holds at that
			// point.
			e.printStackTrace();
		}	
		
		// The two empty lines separate the output of one call from the next.
		System.out.println();
		System.out.println();
		return relInf;
	}
	
	// Escapes a value to be placed between single quotes in an SQL literal.
	private static String escapar(String valor){
		// A null value comes back unchanged, and string concatenation then writes it as the text
		// null inside the quotes. Example: d'água becomes d''água and a\b becomes a\\b.
		if (valor == null){
			return null;
		}
		return valor.replace("\\", "\\\\").replace("'", "''");
	}
	
	
	
	/**
	 * Does the same scoring on in-memory objects without any queries or idSentenca, and has a side
	 * effect: every edge of c1 that contributes a positive amount to parts 1, 2 or 3 is passed to
	 * c1.addArestaSelecionada.
	 */
	public static Double calculoRelInf(Conceito c1, Conceito c2){
		
		
		Set<Aresta> R1 = c1.getConceitosAdjacentes();
		Conceito conceitoR1 = new Conceito();
		String papel1 = null;
		String nomeConceitoR1 = null;
		
		Set<Aresta> R2 = c2.getPreCondicoes();
		Conceito conceitoR2 = new Conceito();
		String papel2 = null;
		String nomeConceitoR2 = null;
		
		
		Double relInf = 0.0;
		Double relInf1 = 0.0;
		Double relInf2 = 0.0;
		Double relInf3 = 0.0;
		Double relInf4 = 0.0;
	
		// Outside the R2 loop, so a direct link from c1 to c2 is counted once, whether or not c2
		// has pre-conditions; no pre-condition of c2 takes part, so papel2 is left empty.
		for (Aresta r1: R1){
			if(c2.isIgual(r1.getConceito())){
				// relInf holds only this edge's contribution, used for the positive test; it is
				// reset before the final sum.
				relInf = r1.getForcaRelacao();
				relInf3 = relInf3+ relInf;
				if(relInf > 0){
					c1.addArestaSelecionada(r1);
				}
				System.out.println("3)" + c1.getNomePortugues() + ";" + c2.getNomePortugues() + ";" + "3" + ";"
							+ r1.getPapelRelacionamento() + ";;" + r1.getConceito().getNomePortugues() + ";" + relInf3.toString());
			}
		}
		
		for (Aresta r2: R2){
			papel2 = r2.getPapelRelacionamento();
			conceitoR2 = r2.getConceito();
			nomeConceitoR2 = r2.getConceito().getNomePortugues();
									
			for (Aresta r1: R1){
			
				papel1 = r1.getPapelRelacionamento();
				conceitoR1 =  r1.getConceito();
				nomeConceitoR1 = r1.getConceito().getNomePortugues();
				
				// Concept equality is decided by isIgual, not by reference; the two role tests
				// below never both hold for one pair.
				if (papel2.equals(papel1) && conceitoR2.isIgual(conceitoR1)){
					relInf = calculoVA(r1, r2);
					relInf1 = relInf1 + relInf;
					if(relInf > 0){
						c1.addArestaSelecionada(r1);
					}
					System.out.println("1)" + c1.getNomePortugues() + ";" + c2.getNomePortugues() + ";" + "1" + ";"
								+ papel1 + ";" + papel2 + ";" + nomeConceitoR1 + ";" + relInf1.toString());
				}
				if (!papel2.equals(papel1) && conceitoR2.isIgual(conceitoR1)){
					relInf = calculoVA(r1, r2);
					relInf2 = relInf2 + relInf;
					if(relInf > 0){
						c1.addArestaSelecionada(r1);
					}
					System.out.println("2)" + c1.getNomePortugues() + ";" + c2.getNomePortugues() + ";" + "2" + ";"
								+ papel1 + ";" + papel2 + ";" + nomeConceitoR1 + ";" + relInf2.toString());
				}
				
			}
			// The papel1 printed here is left over from the last inner iteration and is null when
			// R1 is empty.
			if(c1.isIgual(conceitoR2)){
				relInf4 = relInf4 + r2.getForcaRelacao();
				System.out.println("4)" + c1.getNomePortugues() + ";" + c2.getNomePortugues() + ";" + "4" + ";"
							+ papel1 + ";" + papel2 + ";" + nomeConceitoR2 + ";" + relInf4.toString());
			}
			
		}
		
		
		
		
		relInf=0.0;
		// Uses the same weights as the database version: shared role counts twice as much as a
		// differing role, and direct links count three times.
		relInf = (2.0*relInf1) + (1.0*relInf2) + (3.0*relInf3) + (3.0*relInf4);
			
		
		return relInf;
	}
	
	
	
	/**
	 * Scores a pair of relations that reach the same target. Example: f1 = 2, f2 = 3, i1 = 4, i2 =
	 * 2 gives log4(2 + 3 + 3 + 2) = log4(10) ≈ 1.66, and role weights of 0.5 and 1.0 give ≈ 2.49.
	 */
	public static Double calculoVA(Relacao r1, Relacao r2){
		
		Double link_strength = 0.0;
		
		Integer f2 = r2.getF();
		Integer i2 = r2.getI();
		Integer f1 = r1.getF();
		Integer i1 = r1.getI();

		String papel2 = r2.getPapel();
		String papel1 = r1.getPapel();
		
		
		// Dividing by log10(4) gives a base-4 logarithm; the +2 means all-zero counts give log4(2)
		// = 0.5, and f1 + f2 = 2 with no i gives exactly 1.
		link_strength = Math.log10(f1+f2+(0.5*(i1+i2))+2)/Math.log10(4);
		
		// papel2 has to be a key of listaPreCondicoes, because the Double returned here is unboxed
		// in the final product.
		Double peso2 = Constantes.listaPreCondicoes.get(papel2);
		Double peso1 = 0.0;
		// If papel1 is in both maps, the pre-condition weight checked next replaces the
		// post-condition weight; if it is in neither map, it stays 0.0 and only peso2 counts.
		if (Constantes.listaPosCondicoes.containsKey(papel1)){
			peso1 =  Constantes.listaPosCondicoes.get(papel1);
		}
		if (Constantes.listaPreCondicoes.containsKey(papel1)){
			peso1 =  Constantes.listaPreCondicoes.get(papel1);
		}
		
		return link_strength*(peso1+peso2);
	}
	
	
	/**
	 * Applies the same formula and weight rules as the Relacao overload, reading the role through
	 * getPapelRelacionamento.
	 */
	public static Double calculoVA(Aresta r1, Aresta r2){
		
		Double link_strength = 0.0;
		
		Integer f2 = r2.getF();
		Integer i2 = r2.getI();
		Integer f1 = r1.getF();
		Integer i1 = r1.getI();

		String papel2 = r2.getPapelRelacionamento();
		String papel1 = r1.getPapelRelacionamento();
		
		
		link_strength = Math.log10(f1+f2+(0.5*(i1+i2))+2)/Math.log10(4);
		
		Double peso2 = Constantes.listaPreCondicoes.get(papel2);
		Double peso1 = 0.0;
		if (Constantes.listaPosCondicoes.containsKey(papel1)){
			peso1 =  Constantes.listaPosCondicoes.get(papel1);
		}
		if (Constantes.listaPreCondicoes.containsKey(papel1)){
			peso1 =  Constantes.listaPreCondicoes.get(papel1);
		}
		
		return link_strength*(peso1+peso2);
	}

}
