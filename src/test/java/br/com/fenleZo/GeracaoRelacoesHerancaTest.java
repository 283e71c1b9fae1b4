package br.com.fenleZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.BaseTeste;
import br.com.jdbc.ConexaoBD;

import java.util.Arrays;

import org.junit.Test;

public class GeracaoRelacoesHerancaTest extends BaseTeste {

	@Test
	public void herancaIsATransferenciaERelatorio() throws Exception {
		executaExemplo("exemplo.sql");
		copia("arquivosEntrada/relacoesIsA.txt");
		capturaSaida();

		GeracaoRelacoesHeranca.verificaRelacoesIsA();
		String relatorio = saida();
		assertTrue(relatorio.contains("\n1;gato;IsA;2;animal;5;0;1;1\n"));
		assertTrue(relatorio.contains("\n3;peixe;IsA;6;alimento;3;0;1;0\n"));
		// o signo (12) nao tem relacoes, entao a relacao IsA que chega nele nao entra
		assertFalse(relatorio.contains(";12;"));

		GeracaoRelacoesHeranca.populaRelacoesHeranca("arquivosEntrada", "relacoesIsA.txt");
		assertEquals(Arrays.asList("1|gato|IsA|2|animal|0", "2|animal|IsA|16|ser vivo|0"),
				consulta("SELECT * FROM fenlezo.relacao_isa ORDER BY 1"));

		// gato so recebe as relacoes de animal depois que animal recebe as de ser vivo
		GeracaoRelacoesHeranca.duplicaRelacoesHeranca();
		assertTrue(saida().contains("Relacao IsA: 1-gato >> IsA >> 2-animal\nNAO GERADA!"));
		assertEquals(Arrays.asList("animal|CapableOf|respirar|2|0", "gato|CapableOf|respirar|2|0", "gato|IsA|ser vivo|2|0"),
				relacoes("r.gerada = 1"));
		assertEquals(Arrays.asList("1", "1"), consulta("SELECT gerada FROM fenlezo.relacao_isa"));

		// de 13769 para 8817: IsA animal ja existe e LocationOf tem f = 0; com 1, so o marcado transferir=1
		GeracaoRelacoesHeranca.main(new String[0]);
		GeracaoRelacoesHeranca.transfereRelacoes(13769, 8817, 1);
		assertEquals(Arrays.asList("5|CapableOf|2|0|1|0", "11|LocationOf|0|1|1|0"),
				consulta("SELECT idConceitoPos, papel, f, i, gerada, transferir FROM fenlezo.relacionamento"
						+ " WHERE idConceitoPre = 8817 AND gerada = 1 ORDER BY 1"));
	}

	@Test(timeout = 20000)
	public void cicloIsAFicaPendenteETermina() throws Exception {
		executaExemplo("exemplo.sql");
		escreve("arquivosEntrada/ciclo.txt", "1;gato;IsA;2;animal;5;0;1;1;X\n2;animal;IsA;1;gato;1;0;1;1;X\n");
		GeracaoRelacoesHeranca.populaRelacoesHeranca("arquivosEntrada", "ciclo.txt");

		GeracaoRelacoesHeranca.duplicaRelacoesHeranca();

		assertEquals(Arrays.asList("0", "0"), consulta("SELECT gerada FROM fenlezo.relacao_isa"));
		assertEquals(Arrays.asList(), relacoes("r.gerada = 1"));

		// um erro de SQL numa rodada (aqui, sem a tabela) tambem termina o laco
		ConexaoBD.getConexao("teste").enviarComando("DROP TABLE fenlezo.relacao_isa");
		GeracaoRelacoesHeranca.duplicaRelacoesHeranca();
	}
}
