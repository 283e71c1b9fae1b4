package br.com.calnovan;

import static org.junit.Assert.assertEquals;

import br.com.BaseTeste;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class UtilTest extends BaseTeste {

	@Test
	public void exportaTraduzEAtualizaNomesDosConceitos() throws Exception {
		executaExemplo("exemplo.sql");
		copia("arquivosEntrada/palavrasTraducao.txt");

		Util.recuperaConceitosBD();
		Util.traduzConceitos(new File("arquivosSaida/todosConceitosBD"), "en", "pt");
		Util.main(new String[0]);

		assertEquals("swim", le("arquivosSaida/todosConceitosBD").split("\n")[14]);
		assertEquals("nadar", le("arquivosSaida/todosConceitosBDpt").split("\n")[14]);
		assertEquals(Arrays.asList("1|gato", "15|nadar", "40|crime"),
				consulta("SELECT idConceito, nomePortugues FROM fenlezo.conceito WHERE idConceito IN (1, 15, 40) ORDER BY 1"));
	}
}
