/*
 * Reads the concept list from a ConceptNet file, builds a graph for the translated Portuguese
 * concepts, records the ones with no relations, and writes the graph's relations to the DB.
 */
package br.com.fenleZo;

import static org.junit.Assert.assertEquals;

import br.com.BaseTeste;
import br.com.evdenia.GrafoConceitos;

import java.util.Arrays;

import org.junit.Test;

public class GeradorConceptNetPTTest extends BaseTeste {

	@Test
	public void geraEGravaGrafoDasRelacoesDeCrime() throws Exception {
		copia("arquivosEntrada/conceptNet.txt");
		copia("conceptNet/predicates_concise_nonkline.txt");
		copia("conceptNet/predicates_nonconcise_nonkline.txt");
		escreve("arquivosSaida/conceitosPortugues", "gato\ncrime\ngrave");
		escreve("arquivosSaida/conceitosPT_EN", "cat\ncrime\nserious");

		GeradorConceptNetPT.lerConceitosConceptNet("conceptNet.txt");
		// "serious" is not taken from conceptNet.txt; only cat and crime are.
		assertEquals("cat\ncrime", le("arquivosSaida/conceitosConceptNetEN"));

		GrafoConceitos grafo = GeradorConceptNetPT.geraGrafoConceitos();
		// Cat gets no adjacent concepts here, so it is recorded with serious as having no
		// relations. That file's order is not fixed, so it is sorted.
		assertEquals(0, grafo.getConceito("cat").getConceitosAdjacentes().size());
		String[] semRelacoes = le("arquivosSaida/conceitosNaoPertencemConceptNet").split("\n");
		Arrays.sort(semRelacoes);
		assertEquals(Arrays.asList("cat", "serious"), Arrays.asList(semRelacoes));

		GeradorConceptNetPT.gravaGrafoConceitos(grafo);
		// Relations stored through this path have f and i equal to 0, unlike those stored by Main
		// in GeradorConceitosTest.
		assertEquals(Arrays.asList("crime|EffectOf|punishment|0|0", "crime|IsA|act|0|0", "crime|PropertyOf|grave|0|0"),
				relacoes());
	}
}
