/*
 * Checks, in memory and without the DB, how parts and words expose their nucleus, preposition,
 * patterns and concepts. It also checks that the concept graph keeps the first concept stored for
 * an id, and how a condition maps an English relation name.
 */
package br.com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import br.com.evdenia.redeInferencial.Condicao;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ParteSentencaTest {

	/**
	 * Uses the name as the canonical form, leaves the other fields empty, and attaches the given
	 * concept, which may be null.
	 */
	private static Palavra palavra(String nome, String classe, Conceito conceito) {
		Palavra palavra = new Palavra(nome, classe, nome, "", "", "", "", "");
		palavra.setConceito(conceito);
		return palavra;
	}

	@Test
	public void nucleoPreposicaoEPadroesDaParte() {
		Palavra comer = palavra("comer", "V", new Conceito(5, "comer", "eat"));
		ParteSentenca parteVerbal = new ParteSentenca("p1", "VERB", "VP", new ArrayList<Palavra>());
		parteVerbal.addSubParte(new ParteSentenca("p2", "p", "V", new ArrayList<Palavra>(Arrays.asList(comer))));
		parteVerbal.addSubParte(new ParteSentenca("p3", "p", "V", new ArrayList<Palavra>()));
		// a ultima subparte sem nucleo nao apaga o nucleo achado antes
		assertSame(comer, parteVerbal.getNucleo());

		Palavra em = palavra("em", "PRP", null);
		// In the adverbial part, the preposition is taken from the word of class PRP, here the
		// first word "em".
		ParteSentenca parteAdverbial = new ParteSentenca("p4", "ADVL", "PRP",
				new ArrayList<Palavra>(Arrays.asList(em, palavra("Santos", "PROP", null))));
		assertSame(em, parteAdverbial.getPreposicao());

		// One pattern added gives a list of size one, so adding a pattern neither skips nor
		// duplicates it.
		parteAdverbial.addSentencaPadrao(new SentencaPadrao(2L, "morar em ", 1, false, "em"));
		assertEquals(1, parteAdverbial.getSentencasPadrao().size());
	}

	@Test
	public void conceitosDaPalavraDoGrafoEDaCondicao() {
		Conceito gato = new Conceito(1, "gato", "cat");
		Palavra palavra = new Palavra("#2", "#3", "gato", "N", "gato", "M", "S", "", "", "", "@SUBJ>");
		palavra.addConceitos(gato);
		assertEquals(Arrays.asList(gato), palavra.getConceitos());

		// um conceito lido de novo com o mesmo id nao toma o lugar do que ja esta no grafo
		GrafoConceitos grafo = new GrafoConceitos();
		// The edge is added before the concept enters the graph, so the instance that is kept is
		// the one carrying the IsA edge.
		gato.addAresta(new Aresta("IsA", new Conceito(2, "animal", "animal"), 5, 0));
		grafo.addConceito(gato);
		grafo.validaAdicionaConceito(new Conceito(1, "gato", "cat"));
		assertSame(gato, grafo.getConceito(1L));

		// Only the middle argument decides the name: "DesiresOf" becomes "DesejoDe".
		assertEquals("DesejoDe", new Condicao("", "DesiresOf", "peixe").getNomeCondicao());
	}
}
