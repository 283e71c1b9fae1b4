/*
 * Tests the fenleZo correction jobs: MainCorrecaoBD copies relations to homonyms that have none,
 * and CorrecaoSentencasPadroes fills in the linking elements, indicators and premises of the
 * pattern sentences.
 */
package br.com.fenleZo;

import static org.junit.Assert.assertEquals;

import br.com.BaseTeste;

import java.util.Arrays;

import org.junit.Test;

public class CorrecaoTest extends BaseTeste {

	@Test
	public void mainCorrecaoBDCopiaRelacoesParaHomonimosSemRelacoes() throws Exception {
		executaExemplo("correcao.sql");

		MainCorrecaoBD.main(new String[0]);

		assertEquals(Arrays.asList("cachorro|IsA|animal|5|0", "cao|IsA|animal|5|0", "coleira|UsedFor|cachorro|2|0",
				"coleira|UsedFor|cao|2|0"), relacoes());
	}

	@Test
	public void geraElementosIndicadoresEPremissasDasSentencasPadroes() throws Exception {
		executaExemplo("exemplo.sql");

		// The three steps run in this order, and SIATest prepares its example the same way.
		CorrecaoSentencasPadroes.geraElementosLigacao();
		CorrecaoSentencasPadroes.geraIndicadores();
		CorrecaoSentencasPadroes.main(new String[0]);

		// Pattern 1 gets no linking element, and each other pattern gets one S indicator matching
		// its linking word: em gives local, por_causa_de gives motivo, and desde gives tempo.
		assertEquals(Arrays.asList("1|null|null|null|null", "2|em|null|S|null", "3|por_causa_de|null|null|S",
				"4|desde|S|null|null"), consulta("SELECT sentenca_padrao_id, elemento_ligacao, ind_tempo, ind_local,"
						+ " ind_motivo FROM fenlezo.t_sentenca_padrao ORDER BY 1"));
		// Each linked pattern gains a PosCondicao complement of IsA on the matching notion: local,
		// causa or tempo.
		assertEquals(Arrays.asList("2|complemento|IsA|local|PosCondicao", "3|complemento|IsA|causa|PosCondicao",
				"4|complemento|IsA|tempo|PosCondicao"),
				consulta("SELECT * FROM fenlezo.relacionamentoSentenca WHERE tipo = 'PosCondicao' AND sentenca_padrao_id > 1"
						+ " ORDER BY 1"));
	}
}
