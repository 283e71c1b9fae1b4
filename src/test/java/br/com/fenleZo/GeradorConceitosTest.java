/*
 * Tests the concept pipeline. It builds a Portuguese concept list from POS files, translates it
 * through the translation file, stores the ConceptNet graph in the DB through Main, and lists the
 * text concepts that have no relations.
 */
package br.com.fenleZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.BaseTeste;
import br.com.calnovan.Util;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class GeradorConceitosTest extends BaseTeste {

	@Test
	public void geraConceitosEscreveCadaConceitoUmaVez() throws Exception {
		copia("testesAlgoritmo/pos/frase.pos");
		copia("testesAlgoritmo/pos/noticia.pos");

		GeradorConceitos.geraConceitos("testesAlgoritmo/pos");

		// The output order is not fixed, so the lines are sorted. Each concept must appear once
		// even when both POS files contain it.
		String[] conceitos = le("arquivosSaida/conceitosPortugues").trim().split("\n");
		Arrays.sort(conceitos);
		assertEquals(Arrays.asList("crime", "gato", "grave", "peixe"), Arrays.asList(conceitos));
	}

	@Test
	public void traduzConceitosPeloTradutor() throws Exception {
		copia("arquivosEntrada/palavrasTraducao.txt");
		escreve("arquivosSaida/conceitosPortugues", "gato\ncrime\ncasa");

		// "casa" has no translation and is written unchanged. Both translators write the same
		// conceitosPT_EN file with the same result.
		GeradorConceitos.traduzConceitos("conceitosPortugues", "pt", "en");
		assertEquals("cat\ncrime\ncasa", le("arquivosSaida/conceitosPT_EN"));
		GeradorConceptNetPT.traduzConceitos("conceitosPortugues", "pt", "en");
		assertEquals("cat\ncrime\ncasa", le("arquivosSaida/conceitosPT_EN"));

		// No "es" entry exists, so the single-word lookup gives null.
		assertNull(Util.traduzPalavra("gato", "pt", "es"));
		// a linha que nao se traduz fica como esta, e nao "null"
		Util.traduzConceitos(new File("arquivosSaida/conceitosPortugues"), "pt", "es");
		// For this direction the output goes to conceitosPortugueses, and each line ends with a
		// newline.
		assertEquals("gato\ncrime\ncasa\n", le("arquivosSaida/conceitosPortugueses"));

		// sem poder criar a saida (uma pasta com o nome), nada vai para o arquivo aberto antes
		new File("arquivosSaida/conceitosEN_PT").mkdir();
		GeradorConceitos.traduzConceitos("conceitosPortugues", "en", "pt");
		// The file from the earlier pt-to-en run is left as it was.
		assertEquals("cat\ncrime\ncasa", le("arquivosSaida/conceitosPT_EN"));
	}

	@Test
	public void mainGravaGrafoDeConceitosDoConceptNet() throws Exception {
		escreve("arquivosSaida/conceitosPortugues", "gato\npeixe\ncrime\ngrave");
		escreve("arquivosSaida/conceitosPT_EN", "cat\nfish\ncrime\nserious");
		copia("conceptNet/predicates_concise_nonkline.txt");
		copia("conceptNet/predicates_nonconcise_nonkline.txt");
		// The appended predicate reaches the DB as gato|UsedFor|water|12|10, so f and i are taken
		// from the quoted field.
		escreve("conceptNet/predicates_nonconcise_nonkline.txt", le("conceptNet/predicates_nonconcise_nonkline.txt")
				+ "(UsedFor \"cat\" \"water\" \"f=12;i=10;\")\n");

		Main.main(new String[0]);

		// Concepts that appear only in ConceptNet are stored with the English name in both
		// columns, for example act|act.
		assertEquals(Arrays.asList("act|act", "animal|animal", "crime|crime", "gato|cat", "grave|serious",
				"hunt mouse|hunt mouse", "peixe|fish", "punishment|punishment", "water|water"),
				consulta("SELECT nomePortugues, nomeIngles FROM fenlezo.conceito ORDER BY 1"));
		assertEquals(Arrays.asList("crime|EffectOf|punishment|2|0", "crime|IsA|act|3|0", "crime|PropertyOf|grave|1|0",
				"gato|CapableOf|hunt mouse|2|1", "gato|IsA|animal|5|0", "gato|UsedFor|water|12|10", "peixe|IsA|animal|4|0",
				"peixe|LocationOf|water|3|0"), relacoes());
	}

	@Test
	public void listaSoConceitosDoTextoSemRelacoes() throws Exception {
		executaExemplo("exemplo.sql");
		escreve("arquivosSaida/conceitosPortugues", "gato\ncomer\nsigno");

		GeradorConceitos.geraConceitosNaoPertencemConceptNet();

		// Gato has relations in the example data and is left out. Each listed concept is written
		// as "(id,portuguese,english) " on its own line.
		assertEquals("(5,comer,eat) \n(12,signo,sign) \n", le("arquivosSaida/conceitosNaoPertencemConceptNet"));
	}
}
