package br.com.ixroMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.BaseTeste;
import br.com.evdenia.Conceito;

import org.junit.Test;

public class CalculoIxroMexTest extends BaseTeste {

	@Test
	public void relInfDeDoisNomesPelasRelacoesGravadas() throws Exception {
		executaExemplo("exemplo.sql");
		capturaSaida();

		// roubo IsA crime: mesmo papel e destino (2 * 1.5 * 2) e a relacao que chega em crime (3 * 2 * 1)
		assertEquals(12.0, CalculoIxroMex.calculoRelInf("s1", "crime", "roubo"), 1e-9);
		assertTrue(saida().contains("s1;crime;roubo;1;IsA;IsA;crime;3.0\n"));
		assertEquals(12.0, CalculoIxroMex1.calculoRelInf("s1", "crime", "roubo"), 1e-9);
		assertEquals(0.0, CalculoIxroMex1.calculoRelInf("s1", "crime", "nada"), 0.0);
		assertTrue(saida().contains("s1;crime;nada;0;Algum conceito nao existe\n"));

		Conceito crime = Conceito.getConceitoBD("crime");
		crime.populaTodasArestasBD();
		Conceito roubo = Conceito.getConceitoBD("roubo");
		roubo.populaTodasArestasBD();
		assertEquals(6.0, CalculoIxroMex1.calculoRelInf(crime, roubo), 1e-9);
	}
}
