/*
 * Computes the inferential relation between concepts 40 and 42, then checks the single stored row
 * with both names and the percentage.
 */
package br.com.fenleZo;

import static org.junit.Assert.assertEquals;

import br.com.BaseTeste;

import java.util.Arrays;

import org.junit.Test;

public class GeraRelInferencialEntreConceitosBDTest extends BaseTeste {

	@Test
	public void gravaRelInfEPercentualDe437() throws Exception {
		executaExemplo("exemplo.sql");

		GeraRelInferencialEntreConceitosBD.geraRelInfConceitosBD(40, 42);
		// After main runs, the table still holds exactly one row, so the pair is not stored twice.
		GeraRelInferencialEntreConceitosBD.main(new String[0]);

		// crime (40) e roubo (42): 2 * EffectOf punicao (log4(5) * 2) + 5 * roubo IsA crime (log2(4))
		assertEquals(Arrays.asList("40|42|14.6439|crime|roubo|3.3453"),
				consulta("SELECT idConceito1, idConceito2, round(relInf::numeric, 4), nomeConceito1, nomeConceito2,"
						+ " round(percRelInf::numeric, 4) FROM fenlezo.relac_inferencial"));
	}
}
