/*
 * Runs ArvoreSentencas on the example text, checking the run log and the factoring file it writes.
 * It then splits the same text into two sentences and checks their noun, verb and adverbial parts.
 */
package br.com.norbevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.BaseTeste;
import br.com.calnovan.Constantes;
import br.com.evdenia.Sentenca;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ArvoreSentencasTest extends BaseTeste {

	@Test
	public void fatoraTextoEmSentencasERegistraExecucao() throws Exception {
		copia("textoEntrada18.txt", Constantes.nomeCaminhoTextoEntrada);
		// Starting from id 4, the run leaves log rows 4 and 5 and names its output with 5.
		ArvoreSentencas.setIdSIA(4);

		ArvoreSentencas.main(new String[0]);

		assertEquals(Arrays.asList("4", "5"), consulta("SELECT idSIA FROM fenlezo.log ORDER BY 1"));
		assertTrue(le("arquivosSaida/fatoracaoSIA_5").contains("** s2:\n\"O pescador mora em Santos. \""));

		// The text is trimmed and passed as one string, as MainSIA passes the single line it
		// reads.
		List<Sentenca> sentencas = ArvoreSentencas.geraArvore(le(Constantes.nomeCaminhoTextoEntrada).trim());
		assertEquals(2, sentencas.size());
		// The sentence keeps the space after its period, and each part's text ends with a space
		// after its last word.
		assertEquals("O gato come o peixe. ", sentencas.get(0).getSentencaOriginal());
		assertEquals("o peixe ", sentencas.get(0).getParteAdverbial().getAllTexto());
		Sentenca sentenca = sentencas.get(1);
		assertEquals("s2", sentenca.getId());
		assertEquals("O pescador ", sentenca.getParteNominal().getAllTexto());
		assertEquals("mora ", sentenca.getParteVerbal().getAllTexto());
		assertEquals("em Santos ", sentenca.getParteAdverbial().getAllTexto());
	}
}
