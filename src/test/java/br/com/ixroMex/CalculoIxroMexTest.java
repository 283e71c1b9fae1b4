package br.com.ixroMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.BaseTeste;
import br.com.evdenia.Aresta;
import br.com.evdenia.Conceito;

import org.junit.Test;

public class CalculoIxroMexTest extends BaseTeste {

	private static double log(double base, double valor) {
		return Math.log10(valor) / Math.log10(base);
	}

	@Test
	public void relInfDeDoisNomesPelasRelacoesGravadas() throws Exception {
		executaExemplo("exemplo.sql");
		capturaSaida();

		// roubo IsA crime: mesmo papel e destino (2 * 1.5 * 2) e, uma vez, a relacao que chega em crime (3 * 1)
		assertEquals(9.0, CalculoIxroMex.calculoRelInf("s1", "crime", "roubo"), 1e-9);
		assertTrue(saida().contains("s1;crime;roubo;1;IsA;IsA;crime;3.0\n"));
		assertEquals(9.0, CalculoIxroMex1.calculoRelInf("s1", "crime", "roubo"), 1e-9);
		assertEquals(0.0, CalculoIxroMex1.calculoRelInf("s1", "crime", "nada"), 0.0);
		assertTrue(saida().contains("s1;crime;nada;0;Algum conceito nao existe\n"));

		// a relacao de roubo que aponta para crime conta mesmo sem crime ter pre-condicoes (3 * 1)
		assertEquals(3.0, CalculoIxroMex.calculoRelInf("s1", "roubo", "crime"), 1e-9);
		assertEquals(3.0, CalculoIxroMex1.calculoRelInf("s1", "roubo", "crime"), 1e-9);
		// gato DesireOf peixe conta uma vez, e nao uma vez por relacao de peixe:
		// 2 * IsA animal (log4(11) * 2) + CapableOf/UsedFor comer (log4(7) * 2) + 3 * log4(3)
		double gatoPeixe = 4 * log(4, 11) + 2 * log(4, 7) + 3 * log(4, 3);
		assertEquals(gatoPeixe, CalculoIxroMex.calculoRelInf("s1", "gato", "peixe"), 1e-9);
		assertEquals(gatoPeixe, CalculoIxroMex1.calculoRelInf("s1", "gato", "peixe"), 1e-9);

		Conceito crime = Conceito.getConceitoBD("crime");
		crime.populaTodasArestasBD();
		Conceito roubo = Conceito.getConceitoBD("roubo");
		roubo.populaTodasArestasBD();
		assertEquals(6.0, CalculoIxroMex1.calculoRelInf(crime, roubo), 1e-9);
		// sem pre-condicoes em crime, roubo IsA crime ainda conta (3 * log2(4))
		assertEquals(6.0, CalculoIxroMex1.calculoRelInf(roubo, crime), 1e-9);
	}

	@Test
	public void relInfEmMemoriaSomaOsQuatroCasos() {
		Conceito animal = new Conceito(2, "animal", "animal");
		Conceito comer = new Conceito(5, "comer", "eat");
		Conceito gato = new Conceito(1, "gato", "cat");
		Conceito peixe = new Conceito(3, "peixe", "fish");
		gato.addAresta(new Aresta("IsA", animal, 5, 0));
		gato.addAresta(new Aresta("CapableOf", comer, 3, 0));
		gato.addAresta(new Aresta("DesireOf", peixe, 2, 0));
		peixe.addAresta(new Aresta("IsA", animal, 4, 0));
		peixe.addAresta(new Aresta("UsedFor", comer, 2, 0));

		// (2 * mesmo papel e destino + papel diferente, mesmo destino + 5 * gato DesireOf peixe, que
		// nao tem pos-condicoes) * 1 par de 2 relacoes de peixe
		double esperado = (2 * log(4, 11) * 2 + log(4, 7) * 2 + 5 * log(2, 3)) * 0.5;
		assertEquals(esperado, CalculoIxroMex.calculoRelInf(gato, peixe), 1e-9);
	}
}
