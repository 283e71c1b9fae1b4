/*
 * Maintains IsA inheritance in the relacionamento and relacao_isa tables of the fenlezo schema.
 * populaRelacoesHeranca loads IsA pairs from a semicolon-separated file into relacao_isa with
 * gerada=0. duplicaRelacoesHeranca then copies each parent's relacionamento rows to its child
 * round by round, marking each pair gerada=1 once handled. transfereRelacoes copies a filtered set
 * of one concept's relations to another, and verificaRelacoesIsA prints a report of IsA links
 * whose target has relations of its own. The methods share the connection from
 * ConexaoBD.getConexao, check for an existing row with a SELECT before each INSERT, and escape
 * quoted text with escapaAspas.
 */
package br.com.fenleZo;

import br.com.jdbc.ConexaoBD;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Scanner;

public class GeracaoRelacoesHeranca {
	
	public static void main(String [] args){
	
		long tempoExecucao = System.currentTimeMillis();
		 
		System.err.println("***Transferindo Relacoes***");
		
		// Copies every relation with f>=1 from concept 13769 to concept 8817; param 2 selects the
		// f filter.
		transfereRelacoes(13769, 8817, 2);
		
		System.err.println("->transferência finalizada");   

		tempoExecucao = System.currentTimeMillis() - tempoExecucao;
		System.err.println("->Tempo de execução: "+tempoExecucao/1000.0D+"s");
	   
	}

	
	public static void duplicaRelacoesHeranca(Integer numRelacaoIsA){
		
	}

	/**
	 * Duplica as relacoes de heranca IsA
	 * Assim, se houver uma relacao IsA então todas as informacoes do pai
	 * serao copiadas para o filho.
	 * O filho tera uma nova relacao com todas as outras nas quais o pai tinha
	 */
	public static void duplicaRelacoesHeranca() {
		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;		
		ResultSet rsRelIsAFilho  = null;
		ResultSet rsRelsPai  = null;
		ResultSet rsRelsAux  = null;
		Integer id1 = 0, id2 = 0, id2_aux = 0;
		String papel = null, papelIsA = null, conceito1 = null, conceito2 = null;
		int f = 0, i = 0;
		Integer numeroLinhasRS1 = 0, numeroLinhasRS2 = 0, numeroLinhasRS3 = 0, contador = 0, contador1 = 0, contadorRodada = 0;
		Integer qtdRelacoesIsA = 0, qtdRelacoesIsA_ant = 0;
		Boolean existemRelacoesIsA = true;
		
		// Each pass is one round. Pairs whose parent is not ready yet are skipped and retried in a
		// later round, so chains resolve from the topmost parent downward.
		while(existemRelacoesIsA){
		
			String consulta = "SELECT * FROM fenlezo.relacao_isa where gerada=0";
	
			try {
				conexaoBD = ConexaoBD.getConexao("Fulano");		
				resultSet = conexaoBD.enviarConsulta(consulta);
	
				// getRow after last() gives the pending count, 0 when there are no rows;
				// beforeFirst is called only when the round goes ahead.
				resultSet.last();
				qtdRelacoesIsA = resultSet.getRow();
				
				// The loop stops when a round finds as many pending rows as the round before,
				// meaning no progress; e.g. 5 pending, then 2, then 2 again ends after the third
				// query. Since the previous count starts at 0, an empty table stops at the first
				// query.
				if(qtdRelacoesIsA.intValue() != qtdRelacoesIsA_ant.intValue()){
					
					
					resultSet.beforeFirst();
									
					contadorRodada = contadorRodada+1;
					
					System.out.println("*** RODADA No. "+contadorRodada);
					System.out.println("Qtd Relacoes IsA n/geradas: "+qtdRelacoesIsA);
					
					System.err.println("*** RODADA No. "+contadorRodada);
					System.err.println("Qtd Relacoes IsA n/geradas: "+qtdRelacoesIsA);
					
					System.out.println();
					while(resultSet.next()){
						
						//se encontrou pelo menos uma relacao n/gerada
						//entao eh pra continuar no laco while
						existemRelacoesIsA = true;
						
						contador = contador + 1;								
						
						id1 = resultSet.getInt("idConceito1");
						id2 = resultSet.getInt("idConceito2");
						conceito1 = resultSet.getString("nomeConceito1");
						conceito2 = resultSet.getString("nomeConceito2");
						papelIsA = resultSet.getString("papel");
						
						System.out.println("Relacao IsA: "+id1+"-"+conceito1+" >> "+papelIsA+" >> "+id2+"-"+conceito2);
						
						
						//verifica se todas as relacoes IsA anteriores ao conceito PAI
						//ja foram geradas
						consulta = "SELECT * FROM fenlezo.relacao_isa where idConceito1="+id2.toString()+" and gerada=0";
						
						// A parent that is still a pending child itself (idConceito1=id2,
						// gerada=0) has not yet inherited its own parent's relations, so copying
						// from it now would miss them; such pairs wait for a later round.
						rsRelIsAFilho = conexaoBD.enviarConsulta(consulta);
						
						rsRelIsAFilho.last();
						numeroLinhasRS1 = rsRelIsAFilho.getRow();
						rsRelIsAFilho.beforeFirst();
						
						if(numeroLinhasRS1 == 0){
							
							/*
							 * se nao existir RelacoesIsA em baixo
							 * insere as relacoes para o FILHO
							 */
							
							//verifica todas as relacoes em que o conceito pai esta
							consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre="+id2.toString();						
							// Only relations where the parent is the Pre concept are copied; the
							// child takes the parent's place and keeps the Pos concept, papel, f
							// and i.
							rsRelsPai = conexaoBD.enviarConsulta(consulta);
							
							rsRelsPai.last();
							numeroLinhasRS2 = rsRelsPai.getRow();
							rsRelsPai.beforeFirst();
							
							//ZERA os contadores
							contador = 0;
							// Counters are reset for each IsA pair, so the GERADA line reports
							// inserted and already-existing relations for this child only.
							contador1 = 0;
							
							if(numeroLinhasRS2 != 0){
						
								while(rsRelsPai.next()){
																						
									id2_aux = rsRelsPai.getInt("idConceitoPos");
									papel = rsRelsPai.getString("papel");
									f = rsRelsPai.getInt("f");
									i = rsRelsPai.getInt("i");											
									
									//verifica se essa relacao ja existe para o conceito FILHO (id1)								
									consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre=";
									consulta = consulta+id1.toString()+
												" and papel='"+escapaAspas(papel)+"' and idConceitoPos="+
												id2_aux.toString();
									
									// A duplicate is judged by Pre concept, papel and Pos concept
									// alone; f and i are not compared, so an existing row keeps
									// its own values.
									rsRelsAux = conexaoBD.enviarConsulta(consulta);
									
									rsRelsAux.last();
									numeroLinhasRS3 = rsRelsAux.getRow();
									rsRelIsAFilho.beforeFirst();
																	
									//se a relacao NAO FOI ENCONTRADA para o FILHO entao cria				
									if(numeroLinhasRS3 == 0){
										contador = contador+1;
										consulta = "INSERT INTO fenlezo.relacionamento VALUES (";
										consulta = consulta + id1 + "," + id2_aux + "," + "'" + escapaAspas(papel) + "',";
										// Values are positional: child id, Pos id, papel, f, i and
										// a literal 1.
										consulta = consulta + f + "," + i + "," + "1)";									
										
										conexaoBD.enviarComando(consulta);
										
									} else {
										contador1 = contador1+1;
									}
								}
							
								System.out.println("GERADA! "+contador.toString()+" relações. / "+contador1.toString()+"já existiam.");
							} else {
								System.out.println("NAO GERADA! Conceito PAI não possue relacionamentos!");
							}
							
							/*
							 * marca a relacao IsA entre o conceito 1 (id1) e o conceito 2 (id2) como gerada (gerada=1)
							 */
							
							consulta = "UPDATE fenlezo.relacao_isa SET gerada=1 where idConceito1="+id1.toString()+" and idConceito2="+id2.toString()+
										" and papel='"+escapaAspas(papelIsA)+"'";
							
							conexaoBD.enviarComando(consulta);
							
						} else {
							System.out.println("NAO GERADA! RelacaoIsA do conceito PAI ainda não gerada!");
						}
					}
					
					// A round that began with zero pending rows ends the outer loop; otherwise the
					// count is kept for the next round's progress check.
					if(qtdRelacoesIsA == 0){
						existemRelacoesIsA = false;			
					}
					
					qtdRelacoesIsA_ant = qtdRelacoesIsA;				
				} else {
					existemRelacoesIsA = false;
				}
				
				resultSet.close();
				if(rsRelIsAFilho != null){
					rsRelIsAFilho.close();
				}
				if(rsRelsPai != null){
					rsRelsPai.close();
				}
				if(rsRelsAux != null){
					rsRelsAux.close();
				}
	
			} catch (SQLException e) {
				e.printStackTrace();
				// a failed round would fail again, so the loop ends here
				existemRelacoesIsA = false;
			}
		}
	}

	
	/**
	 * Copia as relacoes de um conceito para outro
	 * se param=1 ira transferir as relacoes marcadas como transferir=1
	 * se param=2 ira transferir todas as relacoes com frequencia >= 1
	 */
	public static void transfereRelacoes(Integer c1, Integer c2, Integer param) {
		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;		
		ResultSet rsRelExistente  = null;		
		Integer idConceito = 0, contador = 0, contador1 = 0;
		String papel = null, consulta = null;
		int f = 0, i = 0;
		Integer numeroLinhasRS1 = 0, qtdRelacoesTr = 0;
		
		
		//se param=1
		//verifica todas as relacoes transferir=1
		if(param==2){
			// If param is 2 the filter is f>=1, and if it is 1 the filter is transferir=1.
			consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre="+c1.toString()+" and f>=1";
		}
		if(param==1){
			consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre="+c1.toString()+" and transferir=1";
		}
		
		try {
			conexaoBD = ConexaoBD.getConexao("Fulano");		
			resultSet = conexaoBD.enviarConsulta(consulta);

			resultSet.last();
			qtdRelacoesTr = resultSet.getRow();
			resultSet.beforeFirst();
			
			System.out.println("Qtd Relacoes p/Tranferir:"+qtdRelacoesTr);
			
			while(resultSet.next()){							
				idConceito = resultSet.getInt("idConceitoPos");
				papel = resultSet.getString("papel");
				f = resultSet.getInt("f");
				i = resultSet.getInt("i");											
				
				//verifica se essa relacao ja existe para o conceito 2 (destino)								
				consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre=";
				consulta += c2.toString()+
							" and papel='"+escapaAspas(papel)+"' and idConceitoPos="+
							idConceito.toString();
				
				// A relation already on c2 with the same papel and Pos concept is only counted in
				// contador1 and left unchanged.
				rsRelExistente = conexaoBD.enviarConsulta(consulta);
				
				rsRelExistente.last();
				numeroLinhasRS1 = rsRelExistente.getRow();
				rsRelExistente.beforeFirst();
												
				//se a relacao NAO FOI ENCONTRADA para o conceito novo (c2) entao cria				
				if(numeroLinhasRS1 == 0){
					
					consulta = "INSERT INTO fenlezo.relacionamento VALUES (";
					consulta = consulta + c2 + "," + idConceito + "," + "'" + escapaAspas(papel) + "',";
					// Values are positional: c2, the Pos concept, papel, f, i, then the literals 1
					// and 0.
					consulta = consulta + f + "," + i + "," + "1,0)";									
					
					conexaoBD.enviarComando(consulta);
					contador = contador+1;
					
				} else {
					contador1 = contador1+1;
				}
			}
			
			System.out.println("GERADA! "+contador.toString()+" relações. / "+contador1.toString()+"já existiam.");
			
			resultSet.close();
			if(rsRelExistente != null){
				rsRelExistente.close();
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Popula relacoes de heranca IsA no BD
	 * @param nomePastaArquivo
	 * @param nomeArquivoEntrada
	 */
	public static void populaRelacoesHeranca(String nomePastaArquivo, String nomeArquivoEntrada) {

		String consulta=null;
		Scanner entrada = null;
		int contadorRelacoes = 0, gerada = 0;
		String[] linha = null;
		String linhaCompleta = null;

		//CARREGA DADOS do Arquivo
		try {
			// The path is the folder and the file name joined with '/'; a missing file goes to the
			// FileNotFoundException handler and nothing is inserted.
			entrada = new Scanner(new File(nomePastaArquivo+"/"+nomeArquivoEntrada));

			ConexaoBD conexaoBD = ConexaoBD.getConexao("Fulano");

			while(entrada.hasNext()){

				linhaCompleta = entrada.nextLine();
				// Only fields 0 to 4 and 9 are used: id1, name1, papel, id2, name2 and the IsA
				// marker. A line with fewer than ten fields throws ArrayIndexOutOfBoundsException,
				// and a non-numeric id throws NumberFormatException; neither is caught here, so
				// loading stops at that line.
				linha = linhaCompleta.split(";");
				String conceito1 = null, conceito2 = null, papel = null, ehRelacaoIsA = null;
				int id1 = Integer.parseInt(linha[0].trim());
				conceito1 = linha[1].trim();
				papel = linha[2].trim();
				int id2 = Integer.parseInt(linha[3].trim());				
				conceito2 = linha[4].trim();
				ehRelacaoIsA = linha[9].trim();

				// Only lines whose tenth field is exactly X after trimming become IsA rows; all
				// other lines are read and dropped.
				if(ehRelacaoIsA.equals("X")){
					System.err.println("Relacao IsA: "+id1+"-"+conceito1+" >> "+papel+" >> "+id2+"-"+conceito2+";"+ehRelacaoIsA);																		

					contadorRelacoes = contadorRelacoes + 1;

					//insere os dados dos conceitos na tabela de relacionamentosIsA do portugues					
					consulta = "INSERT INTO fenlezo.relacao_isa VALUES (";
					consulta = consulta + id1 + ",'"+escapaAspas(conceito1)+"'," + "'" + escapaAspas(papel) + "',";
					// gerada is 0 for every inserted row, which leaves each loaded pair pending
					// for duplicaRelacoesHeranca.
					consulta = consulta + id2 +",'"+escapaAspas(conceito2)+"'," + gerada + ")";

					System.err.println("Consulta: "+consulta);

					conexaoBD.enviarComando(consulta);	
					
				}

			}
			entrada.close();

			// fechaConexao runs only when the whole file was read without an exception.
			ConexaoBD.fechaConexao();			

		} catch (SQLException e) {		
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Prints one line for each IsA relation with f>=1 whose Pos concept has at least one relation
	 * with f>=1. Each line gives both ids and Portuguese names, papel, f and i, the count of all
	 * relations from the Pos concept and the count of its IsA relations.
	 */
	public static void verificaRelacoesIsA() {
		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;		
		ResultSet rsRelsPre  = null;
		ResultSet rsRelsPreAny  = null;
		ResultSet rsConceito  = null;
		Integer idConceitoPre = 0, idConceitoPos = 0;
		String papel = null;
		Integer f = 0, i = 0, numeroLinhasRS = 0, numeroLinhasRS2 = 0, contador = 0, qtdConceitos = 0;
		String nomeConceito1 = "", nomeConceito2 = "";

		String consulta = "SELECT * FROM fenlezo.relacionamento where papel='IsA' and f>=1";

		try {
			conexaoBD = ConexaoBD.getConexao("Fulano");		
			resultSet = conexaoBD.enviarConsulta(consulta);

			resultSet.last();
			qtdConceitos = resultSet.getRow();
			resultSet.beforeFirst();

			System.out.println("Qtd Relacoes IsA: "+qtdConceitos);
			System.err.println("Qtd Relacoes IsA: "+qtdConceitos);
			System.out.println();
			while(resultSet.next()){
				
				if(contador%100 == 0){
					System.err.println("Contador: "+contador);
				}
				contador = contador + 1;
				

				idConceitoPre = resultSet.getInt("idConceitoPre");
				idConceitoPos = resultSet.getInt("idConceitoPos");
				papel = resultSet.getString("papel");
				f = resultSet.getInt("f");
				i = resultSet.getInt("i");
				
				//verifica se os conceitos Pos de um IsA, possuem relacoes IsA para outros conceitos
				consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre="+idConceitoPos.toString()+" and papel='IsA' and f>=1";
				
				rsRelsPre = conexaoBD.enviarConsulta(consulta);
				
				rsRelsPre.last();
				numeroLinhasRS = rsRelsPre.getRow();
				rsRelsPre.beforeFirst();
				
				
				// This count has the same Pre concept and f filter as the IsA count above but no
				// papel filter, so it is never smaller than that count.
				consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre="+idConceitoPos.toString()+" and f>=1";
				
				rsRelsPreAny = conexaoBD.enviarConsulta(consulta);
				
				rsRelsPreAny.last();
				numeroLinhasRS2 = rsRelsPreAny.getRow();
				rsRelsPreAny.beforeFirst();
				
				
				// A Pos concept with no relations at f>=1 is skipped, so the report lists only
				// targets that have outgoing relations.
				if(numeroLinhasRS2 != 0){
					
					consulta = "SELECT * FROM fenlezo.conceito where idConceito="+idConceitoPre.toString();
					
					rsConceito = conexaoBD.enviarConsulta(consulta);	
					
					// first() moves to the matching row. If the concept id is missing there is no
					// current row, getString throws SQLException, and the catch below ends the
					// whole report.
					rsConceito.first();
					
					nomeConceito1 = rsConceito.getString("nomePortugues");
					
					consulta = "SELECT * FROM fenlezo.conceito where idConceito="+idConceitoPos.toString();
					
					rsConceito = conexaoBD.enviarConsulta(consulta);
					
					rsConceito.first();
					
					nomeConceito2 = rsConceito.getString("nomePortugues");
					
					// Worked line: Pre 10 named a, Pos 20 named b, f 3, i 1, with 4 relations from
					// 20 of which 2 are IsA, prints 10;a;IsA;20;b;3;1;4;2.
					System.out.println(idConceitoPre+";"+nomeConceito1+";"+papel+";"+idConceitoPos+";"+nomeConceito2+";"+f+";"+i+";"+numeroLinhasRS2+";"+numeroLinhasRS);
					
				}

			}

			resultSet.close();
			if(rsRelsPre != null){
				rsRelsPre.close();
			}
			if(rsRelsPreAny != null){
				rsRelsPreAny.close();
			}
			if(rsConceito != null){
				rsConceito.close();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	//duplica aspas simples para uso do texto dentro de um literal SQL
	private static String escapaAspas(String texto){
		// A null text stays null and is concatenated as the text null inside the quotes; otherwise
		// each ' becomes '', e.g. d'agua becomes d''agua.
		if(texto == null){
			return null;
		}
		return texto.replace("'", "''");
	}

}
