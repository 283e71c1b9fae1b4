/*
 * Enriches the standard sentences in fenlezo.t_sentenca_padrao in three database passes.
 * geraElementosLigacao stores a sentence's last word as elemento_ligacao when it is a known
 * linking element. geraIndicadores then sets ind_tempo, ind_local or ind_motivo to 'S' when that
 * element is in the time, place or cause list. geraPremissaConclusao inserts one
 * fenlezo.relacionamentosentenca row per 'S' flag through geraPCTempo, geraPCLocal and
 * geraPCMotivo, and since each pass reads what the one before wrote, they have to run in that
 * order. The methods that touch the database each get a connection from ConexaoBD.getConexao and
 * print any SQLException instead of throwing it.
 */
package br.com.fenleZo;

import br.com.jdbc.ConexaoBD;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CorrecaoSentencasPadroes {

	public CorrecaoSentencasPadroes() {

	}

	/**
	 * Times only geraPremissaConclusao and prints the seconds to standard error, dividing by
	 * 1000.0 so that 1234 ms shows as 1.234s.
	 */
	public static void main(String[] args) {
		
		long tempoExecucao = System.currentTimeMillis();
		System.err.println("***Correcao Elementos de Ligacao***");

		geraPremissaConclusao();

		System.err.println("->correcao finalizada");

		tempoExecucao = System.currentTimeMillis() - tempoExecucao;
		System.err.println("->Tempo de execução: " + tempoExecucao / 1000.0
				+ "s");

	}

	public static void geraElementosLigacao() {

		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;

		String sentenca;
		String linha[];
		String ultimaPalavra;

		List<String> listaElementos = populaElementos();
		Integer idSentenca = 0;

		try {
			conexaoBD = ConexaoBD.getConexao("Helena");

			// Only sentences still without a linking element are read, so a sentence filled on an
			// earlier run is not revisited.
			String consulta = "SELECT * FROM fenlezo.t_sentenca_padrao where elemento_ligacao IS NULL";
			resultSet = conexaoBD.enviarConsulta(consulta);
			resultSet.last();// ultima linha
			resultSet.beforeFirst(); // primeira linha
			while (resultSet.next()) {
				sentenca = resultSet.getString("sentenca");
				idSentenca = resultSet.getInt("sentenca_padrao_id");
				// Splits on single spaces and takes the last token; multiword elements are stored
				// with underscores so they fit in one token. Example: "a reunião ocorreu durante"
				// gives "durante". split drops trailing empty tokens, so a trailing space does not
				// change the last word.
				linha = sentenca.split(" ");
				ultimaPalavra = linha[linha.length - 1];
				// contains compares with equals, so the match is exact and case sensitive:
				// "Durante" is not found.
				if (listaElementos.contains(ultimaPalavra)) {
					consulta = "UPDATE fenlezo.t_sentenca_padrao SET elemento_ligacao='"
							+ ultimaPalavra
							+ "'"
							+ " where sentenca_padrao_id="
							+ idSentenca.toString();
					conexaoBD.enviarComando(consulta);

					System.out.println(sentenca + "atualizada com "
							+ ultimaPalavra);
				}
			}

			resultSet.close();
			return;
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new list of the accepted linking elements on each call. Every entry of the time,
	 * place and cause lists below also appears here. Entries such as de, com or a are stored as
	 * elements but set no indicator.
	 */
	public static List<String> populaElementos() {

		List<String> listaElementos = new ArrayList();

		listaElementos.add("por");
		listaElementos.add("de");
		listaElementos.add("por_causa_de");
		listaElementos.add("em");
		listaElementos.add("dentro_de");
		listaElementos.add("sobre");
		listaElementos.add("com");
		listaElementos.add("a");
		listaElementos.add("por_volta_de");
		listaElementos.add("por_meio_de");
		listaElementos.add("frente_a");
		listaElementos.add("contra");
		listaElementos.add("para");
		listaElementos.add("durante");
		listaElementos.add("desde");
		listaElementos.add("sem");
		listaElementos.add("entre");
		listaElementos.add("ao_lado_de");
		listaElementos.add("junto_com");
		listaElementos.add("na_frente_de");
		listaElementos.add("ao_encontro_de");
		listaElementos.add("diante_de");
		listaElementos.add("por_parte_de");
		listaElementos.add("até");
		listaElementos.add("sob");
		listaElementos.add("além_de");
		listaElementos.add("graças_a");
		listaElementos.add("ao_longo_de");
		listaElementos.add("próximo_de");
		listaElementos.add("após");
		listaElementos.add("para_trás");
		listaElementos.add("em_direção_a");
		listaElementos.add("atrás_de");
		listaElementos.add("próximo_a");
		listaElementos.add("depois");
		listaElementos.add("em_direção_de");
		listaElementos.add("perto_de");
		listaElementos.add("devido_a");
		listaElementos.add("em_cima_de");
		listaElementos.add("debaixo_de");
		listaElementos.add("a_partir_de");
		listaElementos.add("em_consequência_de");
		listaElementos.add("ao_contrário_de");
		listaElementos.add("ante");
		listaElementos.add("com_relação_a");
		listaElementos.add("quando");
		listaElementos.add("embaixo_de");
		listaElementos.add("por_fora_de");
		listaElementos.add("no_meio_de");
		listaElementos.add("acerca_de");
		listaElementos.add("fora_de");
		listaElementos.add("em_relação_a");
		listaElementos.add("apesar_de");
		listaElementos.add("a_mando_de");
		listaElementos.add("na_hipótese_de");
		listaElementos.add("em_nome_de");
		listaElementos.add("há");
		listaElementos.add("no_caso_de");
		listaElementos.add("em_favor_de");
		listaElementos.add("em_forma_de");
		listaElementos.add("defronte_a");
		listaElementos.add("de_encontro_a");
		listaElementos.add("em_menos_de");
		listaElementos.add("à_luz_de");
		listaElementos.add("à_beira_de");
		listaElementos.add("em_torno_de");

		return listaElementos;

	}

	public static void geraIndicadores() {

		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;

		String elementoLigacao;

		List<String> listaElementosTempo = populaElementosTempo();
		List<String> listaElementosLocal = populaElementosLocal();
		List<String> listaElementosMotivo = populaElementosMotivo();
		Integer idSentenca = 0;

		try {
			conexaoBD = ConexaoBD.getConexao("Helena");

			// Reads every sentence that has an element, including ones flagged on an earlier run;
			// the updates only ever write 'S', so repeating them leaves the same values.
			String consulta = "SELECT * FROM fenlezo.t_sentenca_padrao where elemento_ligacao IS NOT NULL";
			resultSet = conexaoBD.enviarConsulta(consulta);

			resultSet.beforeFirst(); // primeira linha
			while (resultSet.next()) {
				elementoLigacao = resultSet.getString("elemento_ligacao");
				idSentenca = resultSet.getInt("sentenca_padrao_id");

				// The three lists share no entry, so one run sets at most one flag on a sentence
				// even though the three ifs are independent.
				if (listaElementosTempo.contains(elementoLigacao)) {
					consulta = "UPDATE fenlezo.t_sentenca_padrao SET ind_tempo='S'"
							+ "where sentenca_padrao_id="
							+ idSentenca.toString();
					conexaoBD.enviarComando(consulta);
				}

				if (listaElementosLocal.contains(elementoLigacao)) {
					consulta = "UPDATE fenlezo.t_sentenca_padrao SET ind_local='S'"
							+ "where sentenca_padrao_id="
							+ idSentenca.toString();
					conexaoBD.enviarComando(consulta);
				}

				if (listaElementosMotivo.contains(elementoLigacao)) {
					consulta = "UPDATE fenlezo.t_sentenca_padrao SET ind_motivo='S'"
							+ "where sentenca_padrao_id="
							+ idSentenca.toString();
					conexaoBD.enviarComando(consulta);
				}

			}

			resultSet.close();
			return;
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void geraPremissaConclusao() {

		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;

		String indMotivo;
		String indLocal;
		String indTempo;

		Integer idSentenca = 0;

		try {
			conexaoBD = ConexaoBD.getConexao("Helena");

			String consulta = "SELECT * FROM fenlezo.t_sentenca_padrao where elemento_ligacao IS NOT NULL";
			resultSet = conexaoBD.enviarConsulta(consulta);

			resultSet.beforeFirst(); // primeira linha
			while (resultSet.next()) {
				idSentenca = resultSet.getInt("sentenca_padrao_id");
				indMotivo = resultSet.getString("ind_motivo");
				indLocal = resultSet.getString("ind_local");
				indTempo = resultSet.getString("ind_tempo");

				// "S".equals is false for a null column, so unflagged sentences insert nothing,
				// and a sentence with several flags gets one row per flag. Nothing looks for
				// existing rows, so each run inserts its rows again.
				if ("S".equals(indTempo))
					geraPCTempo(idSentenca);

				if ("S".equals(indLocal))
					geraPCLocal(idSentenca);

				if ("S".equals(indMotivo))
					geraPCMotivo(idSentenca);

			}

			resultSet.close();
			return;
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inserts a positional row with no column list, so the values must follow the column order of
	 * fenlezo.relacionamentosentenca; for sentence 42 the statement ends VALUES
	 * (42,'complemento','IsA','tempo','PosCondicao').
	 */
	public static void geraPCTempo(Integer idSentenca) {

		ConexaoBD conexaoBD = null;

		String consulta;
		try {
			conexaoBD = ConexaoBD.getConexao("Helena");

			consulta = "INSERT INTO fenlezo.relacionamentosentenca VALUES (";
			consulta = consulta + idSentenca.toString() + ",";
			consulta = consulta + "'complemento'" + ",";
			consulta = consulta + "'IsA'" + ",";
			consulta = consulta + "'tempo','PosCondicao')";
			conexaoBD.enviarComando(consulta);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same row as geraPCTempo with 'local' as the fourth value; concatenating the Integer directly
	 * gives the same digits as toString.
	 */
	public static void geraPCLocal(Integer idSentenca) {

		ConexaoBD conexaoBD = null;

		String consulta;
		try {
			conexaoBD = ConexaoBD.getConexao("Helena");
			consulta = "INSERT INTO fenlezo.relacionamentosentenca VALUES (";
			consulta = consulta + idSentenca + ",";
			consulta = consulta + "'complemento'" + ",";
			consulta = consulta + "'IsA'" + ",";
			consulta = consulta + "'local','PosCondicao')";
			conexaoBD.enviarComando(consulta);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same row as geraPCTempo with 'causa' as the fourth value, reached from the ind_motivo flag.
	 */
	public static void geraPCMotivo(Integer idSentenca) {

		ConexaoBD conexaoBD = null;

		String consulta;
		try {
			conexaoBD = ConexaoBD.getConexao("Helena");
			consulta = "INSERT INTO fenlezo.relacionamentosentenca VALUES (";
			consulta = consulta + idSentenca.toString() + ",";
			consulta = consulta + "'complemento'" + ",";
			consulta = consulta + "'IsA'" + ",";
			consulta = consulta + "'causa','PosCondicao')";
			conexaoBD.enviarComando(consulta);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Time elements; geraIndicadores tests membership with contains, so spelling and accents must
	 * match elemento_ligacao exactly.
	 */
	public static List<String> populaElementosTempo() {
		List<String> listaElementos = new ArrayList();
		listaElementos.add("por_volta_de");
		listaElementos.add("durante");
		listaElementos.add("desde");
		listaElementos.add("após");
		listaElementos.add("depois");
		listaElementos.add("quando");
		listaElementos.add("há");

		return listaElementos;
	}

	/**
	 * Place elements, which geraIndicadores uses to set ind_local.
	 */
	public static List<String> populaElementosLocal() {
		List<String> listaElementos = new ArrayList();
		listaElementos.add("em");
		listaElementos.add("dentro_de");
		listaElementos.add("ao_lado_de");
		listaElementos.add("na_frente_de");
		listaElementos.add("próximo_de");
		listaElementos.add("atrás_de");
		listaElementos.add("próximo_a");
		listaElementos.add("perto_de");
		listaElementos.add("em_cima_de");
		listaElementos.add("debaixo_de");
		listaElementos.add("embaixo_de");
		listaElementos.add("no_meio_de");
		listaElementos.add("defronte_a");
		listaElementos.add("em_torno_de");

		return listaElementos;
	}

	/**
	 * Cause elements; an ind_motivo set from these leads geraPCMotivo to insert a row with
	 * 'causa'.
	 */
	public static List<String> populaElementosMotivo() {
		List<String> listaElementos = new ArrayList();
		listaElementos.add("por_causa_de");
		listaElementos.add("devido_a");
		listaElementos.add("em_consequência_de");

		return listaElementos;
	}

}
