/*
 * Gives concepts that share an English name the relationships they lack. For each row of
 * fenlezo.conceito after row 23600, it finds every concept with the same nomeIngles and checks
 * which of them appear in fenlezo.relacionamento. It then copies the relationships of one that
 * does appear to each one that does not. main times one call to corrigeConceitosBD, which does all
 * the work over one ConexaoBD.
 */
package br.com.fenleZo;

import br.com.jdbc.ConexaoBD;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CorrecaoConceitosBD {

	public CorrecaoConceitosBD() {

	}

	public static void main(String[] args) {

		long tempoExecucao = System.currentTimeMillis();
		System.err.println("***Correcao Conceitos sem Relacoes***");

		corrigeConceitosBD();

		System.err.println("->correcao finalizada");

		tempoExecucao = System.currentTimeMillis() - tempoExecucao;
		System.err.println("->Tempo de execução: " + tempoExecucao / 1000.0
				+ "s");

	}

	public static void corrigeConceitosBD() {

		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;
		ResultSet resultSet1 = null;
		ResultSet resultSet2 = null;
		ResultSet resultSet3 = null;

		String nomeIngles = null;
		Integer idConceito = 0;
		Integer idConceito2 = 0;
		Integer idConceitoPre = 0;
		Integer idConceitoPos = 0;
		String papel = null;
		Integer valorF = 0;
		Integer valorI = 0;
		Boolean variosConceitos = false;

		Integer numeroLinhasRS = 0;
		Integer qtdConceitos = 0;
		// Matches the row skipped to at absolute(23600) and is printed before it is incremented,
		// so each progress line, shown every 100 rows, gives the number of the row before the one
		// being read.
		Integer contador = 23600;

		String consulta = "SELECT * FROM fenlezo.conceito";
		try {

			conexaoBD = ConexaoBD.getConexao("Helena");

			resultSet = conexaoBD.enviarConsulta(consulta);
			
			// debug
			resultSet.last();
			// last() and getRow() give the row count, which needs a scrollable result set;
			// absolute(23600) leaves the cursor on row 23600, so the first next() reads row 23601,
			// and with fewer rows the loop body never runs.
			qtdConceitos = resultSet.getRow();
			resultSet.absolute(23600);
			
			System.out.println("Qtd Conceitos na BaseContador: "+qtdConceitos);
			
			while (resultSet.next()) {
				// debug
				if(contador%100==0){
					System.out.println("Contador: "+contador);
				}
				contador++;

				nomeIngles = resultSet.getString("nomeIngles");

				consulta = "SELECT * FROM fenlezo.conceito where nomeIngles='"
						+ escapaAspas(nomeIngles) + "'";
				
				resultSet1 = conexaoBD.enviarConsulta(consulta);
				resultSet1.last();
				// The current concept is among these rows, so a count of 1 means it has no
				// namesake and nothing is copied.
				numeroLinhasRS = resultSet1.getRow();
				resultSet1.beforeFirst();

				// busca os conceitos relacionados ao conceito atual
				variosConceitos = false;
				idConceito2 = 0;
				// idConceito2 ends as the last namesake with relationships, with 0 meaning none,
				// and resultSet3 keeps that namesake's rows because resultSet2 is reassigned on
				// each pass.
				resultSet3 = null;
				List<Integer> conceitosSemRelacoes = new ArrayList<Integer>();
				if (numeroLinhasRS > 1) { // existe mais de um conceito para o
											// ingles
					variosConceitos = true;
					// percorre os conceitos, buscando o que possui
					// relacoes
					while (resultSet1.next()) {
						idConceito = resultSet1.getInt("idConceito");
						consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre="
								+ idConceito.toString()
								+ " or idConceitoPos="
								+ idConceito.toString();
						resultSet2 = conexaoBD.enviarConsulta(consulta);
						resultSet2.last();
						numeroLinhasRS = resultSet2.getRow();
						resultSet2.beforeFirst();
						if (numeroLinhasRS == 0) {
							conceitosSemRelacoes.add(idConceito);
						} else { // achou conceito com relacao
							idConceito2 = idConceito;
							resultSet3 = resultSet2;
						}
					}
				}

				// criar a relacao no conceito que nao possui relacoes
				if (variosConceitos && idConceito2 != 0) {
					for (int m = 0; m < conceitosSemRelacoes.size(); m++) {
						idConceito = conceitosSemRelacoes.get(m);
						// volta ao inicio das relacoes para cada conceito
						resultSet3.beforeFirst();
						while (resultSet3.next()) {
							idConceitoPre = resultSet3.getInt("idConceitoPre");
							idConceitoPos = resultSet3.getInt("idConceitoPos");
							papel = resultSet3.getString("papel");
							valorF = resultSet3.getInt("f");
							valorI = resultSet3.getInt("i");

							// Each row of resultSet3 was selected because one end equals
							// idConceito2, and that end is swapped for the new id. Example:
							// concept 7 has (7, 12, papel, f, i) and namesake 9 has none, so (9,
							// 12, papel, f, i) is inserted.
							if (idConceitoPre.equals(idConceito2)
									|| idConceitoPos.equals(idConceito2)) {
								if (idConceitoPre.equals(idConceito2)) {
									idConceitoPre = idConceito;
								}
								if (idConceitoPos.equals(idConceito2)) {
									idConceitoPos = idConceito;
								}

								consulta = "INSERT INTO fenlezo.relacionamento VALUES (";
								consulta += idConceitoPre + ",";
								consulta += idConceitoPos + ",'";
								consulta += escapaAspas(papel) + "',";
								consulta += valorF + ",";
								consulta += valorI + ")";
								conexaoBD.enviarComando(consulta);
							}
						}
					}
				}

			}

			resultSet.close();
			if (resultSet1 != null) {
				resultSet1.close();
			}
			if (resultSet2 != null) {
				resultSet2.close();
			}
			if (resultSet3 != null) {
				resultSet3.close();
			}
			return;
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// duplica as aspas simples para uso seguro dentro de literais SQL
	private static String escapaAspas(String texto) {
		// A null name stays null, and d'agua becomes d''agua.
		return texto == null ? null : texto.replace("'", "''");
	}

}
