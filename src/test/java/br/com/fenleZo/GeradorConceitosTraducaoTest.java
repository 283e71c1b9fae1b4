package br.com.fenleZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.BaseTeste;

import java.util.Arrays;

import org.junit.Test;

public class GeradorConceitosTraducaoTest extends BaseTeste {

	@Test
	public void mainGeradorTraducaoGravaBaseTraduzida() throws Exception {
		copia("arquivosEntrada/arquivoOriginalTraducao.txt");

		MainGeradorTraducao.main(new String[0]);

		// "na casa" de LocationOf perde a preposicao, "e correr"/"and run" perde a conjuncao, e a
		// linha sem nome portugues fica de fora
		assertEquals(Arrays.asList("animal|animal|0|1|animal|animal", "casa|in house|0|1|casa|in house",
				"correr|run|0|1|correr|run", "gato|cat|0|1|gato|cat"),
				consulta("SELECT nomePortugues, nomeIngles, onLine, nGrama, nomePortuguesOriginal, nomeInglesOriginal"
						+ " FROM fenlezo.conceito ORDER BY 1"));
		assertEquals(Arrays.asList("gato|CapableOf|correr|3|0", "gato|IsA|animal|5|0", "gato|LocationOf|casa|2|1"),
				relacoes());
		assertTrue(le("arquivosSaida/RelacoesEmBrancoDuplicadas").endsWith("\ncat;gato >> IsA >> animal;animal\n"));
	}
}
