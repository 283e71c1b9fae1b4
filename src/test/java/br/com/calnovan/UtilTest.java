/*
 * Tests Util and UtilXML against the example files. The first test exports the DB concept names,
 * translates them with the translation file, and writes the Portuguese names back. The second
 * reads one annotated sentence from its XML, word and POS files into parts and words, then prints
 * it. Both rely on the fresh schema from BaseTeste and on files copied into the working folder.
 */
package br.com.calnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.BaseTeste;
import br.com.evdenia.Palavra;
import br.com.evdenia.ParteSentenca;
import br.com.evdenia.Sentenca;
import br.com.evdenia.SentencaPadrao;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom.Element;
import org.junit.Test;

public class UtilTest extends BaseTeste {

	@Test
	public void exportaTraduzEAtualizaNomesDosConceitos() throws Exception {
		executaExemplo("exemplo.sql");
		copia("arquivosEntrada/palavrasTraducao.txt");

		Util.recuperaConceitosBD();
		Util.traduzConceitos(new File("arquivosSaida/todosConceitosBD"), "en", "pt");
		Util.main(new String[0]);

		// Index 14 must hold the same concept in the export and in its translation, so the
		// translated file keeps the line order of the export.
		assertEquals("swim", le("arquivosSaida/todosConceitosBD").split("\n")[14]);
		assertEquals("nadar", le("arquivosSaida/todosConceitosBDpt").split("\n")[14]);
		assertEquals(Arrays.asList("1|gato", "15|nadar", "40|crime"),
				consulta("SELECT idConceito, nomePortugues FROM fenlezo.conceito WHERE idConceito IN (1, 15, 40) ORDER BY 1"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void lePartesEPalavrasDoPalavrasEImprimeSentenca() throws Exception {
		for (String arquivo : new String[] {"xml/frase.xml", "pos/frase.pos", "words/frase.words"}) {
			// UtilXML is only given the name "frase.xml", so the fixtures go under this fixed
			// folder. Where paths have no drive letters, "C:" is just a relative folder in the
			// working directory.
			copia("testesAlgoritmo/" + arquivo, "C:/Usuario/PesquisaTese/TrabalhoEC200801/testesAlgoritmo/" + arquivo);
		}
		// The first child of the XML root is the only sentence in the fixture.
		Element sentencaXML = (Element) UtilXML.getArquivoXML("frase.xml").getRootElement().getChildren().get(0);
		List<Element> words = UtilXML.getArquivoWORDS("frase.xml").getRootElement().getChildren();
		List<Element> pos = UtilXML.getArquivoPOS("frase.xml").getRootElement().getChildren();

		assertEquals("O gato come o peixe", UtilXML.getSentencaOriginal(sentencaXML, words));
		ArrayList<ParteSentenca> partes = UtilXML.pegarPartesSentencaChuncks(sentencaXML.getChildren(), words, pos,
				new ArrayList<ParteSentenca>());
		List<String> textos = new ArrayList<String>();
		for (ParteSentenca parte : partes) {
			textos.add(parte.getFuncaoSintatica() + ":" + parte.getTexto());
		}
		// o chunk "n" dentro de "advl" nao e uma das partes consideradas
		assertEquals(Arrays.asList("subj:O gato ", "p:come ", "advl:o peixe "), textos);
		// Part 1 is the "p" part, whose only word is "come".
		Palavra come = partes.get(1).getPalavras().get(0);
		assertEquals("v comer PR 3S IND", come.getClasseGramatical() + " " + come.getFormaCanonica() + " "
				+ come.getTempo() + " " + come.getPessoa() + " " + come.getModo());
		// The second word of the subject part is "gato", which has number S.
		assertEquals("S", partes.get(0).getPalavras().get(1).getNumero());

		Sentenca sentenca = new Sentenca("s1", "O gato come o peixe", partes);
		sentenca.setSentencasPadroes(new ArrayList<SentencaPadrao>());
		// Creating "C:" lets the print step create "C:/sentencas.txt", which is read back below.
		new File("C:").mkdirs();
		Util.imprimirSentencas(new ArrayList<Sentenca>(Arrays.asList(sentenca)));
		assertTrue(le("C:/sentencas.txt").contains("Funcao sintatica: advl\n"));
	}
}
