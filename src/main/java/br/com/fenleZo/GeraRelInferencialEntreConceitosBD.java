/*
 * Computes inferential relation scores between concepts in the fenlezo schema and stores them in
 * relac_inferencial, then rescales the stored scores as percentages of a fixed ceiling.
 * geraRelInfConceitosBD clears the old rows for a concept and loads that concept with its edges.
 * It then pairs it with one concept or with every concept, and writes each positive score from
 * CalculoIxroMex.calculoRelInf. calculaPercRelInf reads those rows back and fills percRelInf, so
 * it has data only after the generation step has run for the same first concept. Every statement
 * is built by string concatenation, with escapaAspas guarding the names placed inside quoted
 * literals.
 */
package br.com.fenleZo;

import br.com.ixroMex.CalculoIxroMex;
import br.com.jdbc.ConexaoBD;
import br.com.evdenia.Conceito;

import java.sql.ResultSet;
import java.sql.SQLException;

public class GeraRelInferencialEntreConceitosBD {

	/**
	 * Runs only the percentage step, for concept 40 with 437.74 as the value that counts as 100%,
	 * so relac_inferencial must already hold rows for concept 40.
	 */
	public static void main(String[] args) {
			
		long tempoExecucao = System.currentTimeMillis();
		
		System.err.println("***Gera Relacionamento Inferencial entre Conceitos***");

		calculaPercRelInf(40,437.74);
		
		System.err.println("->geração finalizada");

		tempoExecucao = System.currentTimeMillis() - tempoExecucao;
		// Milliseconds divided by 1000.0 give seconds with decimals, e.g. 2350 ms prints 2.35s.
		System.err.println("->Tempo de execução: "+tempoExecucao/1000.0D+"s");
	}

	/**
	 * Gera Relacionamento Inferencial entre os conceitos da tabela de relacionamentos
	 */
	public static void geraRelInfConceitosBD(int idConceito1, int idConceito2){

		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;
		ResultSet rsConceitos2 = null;
		ResultSet rsRelInf = null;
		Conceito c1 = null, c2 = null;
		String nomeC1 = null, nomeC2 = null;
		Integer idC1 = null, idC2 = null;	
		Integer qtdConceitos = 0, contador = 0;
		String consulta = null;

		//se for definido os conceitos que vao ser relacionados
		//apaga o registro de relacionamento	
		if(idConceito2 != 0){ 
			// An idConceito2 of 0 means every concept, so all stored rows of idConceito1 are
			// deleted; any other value clears only that one pair before it is recomputed.
			consulta = "DELETE FROM fenlezo.relac_inferencial WHERE idConceito1 = "
				+ idConceito1 + " and idConceito2 = " + idConceito2 ;
		} else { //se EH PARA GERAR O INFERENCIAL DOS CONCEITOS ENTRE SI
			consulta = "DELETE FROM fenlezo.relac_inferencial WHERE idConceito1 = "
				+ idConceito1;
		}

		//apaga os relacionamentos inferenciais existentes
		try {
			conexaoBD = ConexaoBD.getConexao("Fulano");		
			conexaoBD.enviarComando(consulta);

		} catch (SQLException e) {
			// A failed delete is only printed; the method goes on and computes the scores anyway.
			e.printStackTrace();
		}


		//busca o conceito 1

		consulta = "SELECT * FROM fenlezo.conceito WHERE idConceito = "
			+ idConceito1;

		try {
			conexaoBD = ConexaoBD.getConexao("Fulano");		
			resultSet = conexaoBD.enviarConsulta(consulta);

			// Counts rows by moving to the last one and reading its number, which is 0 for an
			// empty result, then rewinds so next() starts at the first row; this needs a
			// scrollable result set.
			resultSet.last();
			qtdConceitos = resultSet.getRow();
			resultSet.beforeFirst();

			if (qtdConceitos != 0){
				while(resultSet.next()){
					c1 = new Conceito(resultSet.getInt("idConceito"),resultSet.getString("nomePortugues"), resultSet.getString("nomeIngles"));																	
					// The first concept is built and its edges loaded once, then reused against
					// every second concept in the loop below.
					c1.populaTodasArestasBD();
					nomeC1 = resultSet.getString("nomePortugues");
					idC1 = resultSet.getInt("idConceito");
				}				

			} else {
				System.err.println("***Conceito1 NAO Encontrado***");			

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		if(idConceito2 != 0){ 
			//se definido que é para calcular apenas os inferenciais deste conceito2
			consulta = "SELECT * FROM fenlezo.conceito WHERE idConceito = "
				+ idConceito2;
		} else { //se EH PARA GERAR O INFERENCIAL DOS CONCEITOS ENTRE SI
			consulta = "SELECT * FROM fenlezo.conceito";
		}
		Double RelInf = 0.0;
		qtdConceitos = 0;
		try {			
			conexaoBD = ConexaoBD.getConexao("Fulano");		
			rsConceitos2 = conexaoBD.enviarConsulta(consulta);

			rsConceitos2.last();
			qtdConceitos = rsConceitos2.getRow();
			rsConceitos2.beforeFirst();

			if (qtdConceitos != 0){
				System.out.println("Qtd Conceitos na Base: "+qtdConceitos);
				while(rsConceitos2.next()){

					// The counter is checked before it is incremented, so progress prints at rows
					// 0, 1000, 2000 and so on.
					if(contador%1000 == 0){
						System.err.println("Contador: "+contador);
					}
					contador = contador + 1;

					c2 = new Conceito(rsConceitos2.getInt("idConceito"),rsConceitos2.getString("nomePortugues"), rsConceitos2.getString("nomeIngles"));																	
					c2.populaTodasArestasBD();

					nomeC2 = rsConceitos2.getString("nomePortugues");
					idC2 = rsConceitos2.getInt("idConceito");

					System.out.println("");
					System.out.println("-------");
					System.out.println("--> c1: "+nomeC1+ " c2: "+nomeC2);

					System.out.println("Pre e Pos Relacionadas: ");

					RelInf = CalculoIxroMex.calculoRelInf(c1, c2);									

					System.out.println("--> RelInf: "+ RelInf.toString());

					// Only positive scores are stored; a zero or negative score leaves no row for
					// the pair.
					if(RelInf > 0){
						//armazena os dados no relacionamento
						//verifica se existe o relacionamento inferencial
						consulta = "SELECT * FROM fenlezo.relac_inferencial WHERE idConceito1 = "
							+ idC1 + " and idConceito2 = " + idC2 ;

						// This existence check chooses between INSERT and UPDATE, keeping one row
						// per pair of ids.
						rsRelInf = conexaoBD.enviarConsulta(consulta);

						rsRelInf.last();
						qtdConceitos = rsRelInf.getRow();
						rsRelInf.beforeFirst();

						if (qtdConceitos == 0){
							// Values are positional: both ids, the score, the two quoted names and
							// a trailing 0.0, so the statement depends on the table's column
							// order.
							consulta = "INSERT INTO fenlezo.relac_inferencial VALUES (";
							consulta = consulta + idC1+",";
							consulta = consulta + idC2+",";	
							consulta = consulta + RelInf + ",";
							consulta = consulta + "'"+escapaAspas(nomeC1)+"'"+",";
							consulta = consulta + "'"+escapaAspas(nomeC2)+"'"+",";
							consulta = consulta + 0.0;
							consulta = consulta + ")";	
							System.out.println("--> " + consulta);

							conexaoBD.enviarComando(consulta);

							System.out.println("--> incluido relac_inferencial");								

						} else {
							consulta = "UPDATE fenlezo.relac_inferencial SET relInf=";
							consulta = consulta+RelInf + " WHERE idConceito1 = "
								+ idC1 + " and idConceito2 = " + idC2 ;

							conexaoBD.enviarComando(consulta);
							System.out.println("--> atualizado relac_inferencial");				
						}							

					}

				}

			} else {
				System.err.println("***Conceito2 NAO Encontrado***");			

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Calcula o valor em PORCENTAGEM da RelInf entre os conceitos
	 * @param idConceito1: conceito 1
	 * @param limite: valor de RelInf que corresponde a 100%
	 */
	public static void calculaPercRelInf(int idConceito1, Double limite){
		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;
		Integer qtdConceitos = 0, contador = 0;
		String consulta = null;
		int idConceito2 = 0;
		Double RelInf = 0.0, percRelInf = 0.0;
		consulta = "SELECT * FROM fenlezo.relac_inferencial WHERE idConceito1="
			+ idConceito1;

		try {
			conexaoBD = ConexaoBD.getConexao("Fulano");		
			resultSet = conexaoBD.enviarConsulta(consulta);

			resultSet.last();
			qtdConceitos = resultSet.getRow();
			resultSet.beforeFirst();

			if (qtdConceitos != 0){								
				System.out.println("Qtd RelInf na Base: "+qtdConceitos);	
				while(resultSet.next()){

					if(contador%100 == 0){
						System.err.println("Contador: "+contador);
					}
					contador = contador + 1;

					RelInf = resultSet.getDouble("relInf");
					idConceito2 = resultSet.getInt("idConceito2");

					// Worked example with the ceiling from main: a stored relInf of 218.87 gives
					// (218.87/437.74)*100 = 50.0, and scores above the ceiling give more than 100.
					// A limite of 0 yields Infinity or NaN, since this is floating-point division.
					percRelInf = (RelInf/limite)*100;
					
					//atualiza a PercRelInf para o relacionamento
					consulta = "UPDATE fenlezo.relac_inferencial SET percRelInf=";
					consulta = consulta+percRelInf+" WHERE idConceito1 = "
					+ idConceito1 + " and idConceito2 = ";
					consulta = consulta+idConceito2;
					
					conexaoBD.enviarComando(consulta);

				}								

			} else {
				System.err.println("***RelInf p/Conceito1 NAO Encontrado***");			

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	//duplica aspas simples para uso do texto dentro de um literal SQL
	private static String escapaAspas(String texto){
		// A null name stays null, and the caller's concatenation then writes the text null between
		// the quotes; otherwise d'agua becomes d''agua.
		if(texto == null){
			return null;
		}
		return texto.replace("'", "''");
	}

}
