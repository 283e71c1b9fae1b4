/*
 * Tests SIA and SIE in two ways. End-to-end tests load the example DB, run the pattern
 * corrections, and parse the annotated text before asking MainSIA questions through captured
 * output. In-memory tests build concepts and edges directly to check how matchResposta scores an
 * inference and selects an alternative, how defineConcept picks among homonyms, that a sentence
 * without a verb still yields a graph, and how SIE applies its percentage and cutoff.
 */
package br.com.norbevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.BaseTeste;
import br.com.calnovan.Constantes;
import br.com.evdenia.Aresta;
import br.com.evdenia.Conceito;
import br.com.evdenia.ParteSentenca;
import br.com.evdenia.Pergunta;
import br.com.evdenia.Resposta;
import br.com.evdenia.Sentenca;
import br.com.evdenia.redeInferencial.ArestaInferencia;
import br.com.evdenia.redeInferencial.GrafoInferencial;
import br.com.fenleZo.CorrecaoSentencasPadroes;
import br.com.jdbc.ConexaoBD;
import br.com.renlenix.PredicadoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class SIATest extends BaseTeste {

	/** O exemplo com as premissas/conclusoes de CorrecaoSentencasPadroes e o texto anotado. */
	private static List<Sentenca> preparaExemplo() throws Exception {
		// The steps must run in this order: DB data, then the three pattern corrections as in
		// CorrecaoTest, then the text copied to the input path, and only then the tree built from
		// it.
		executaExemplo("exemplo.sql");
		CorrecaoSentencasPadroes.geraElementosLigacao();
		CorrecaoSentencasPadroes.geraIndicadores();
		CorrecaoSentencasPadroes.main(new String[0]);
		copia("textoEntrada18.txt", Constantes.nomeCaminhoTextoEntrada);
		return ArvoreSentencas.geraArvore(le(Constantes.nomeCaminhoTextoEntrada).trim());
	}

	/**
	 * Each call starts a new capture buffer, so the string returned holds only this run's output.
	 * BaseTeste restores System.out after the test.
	 */
	private String responde(String... argumentos) throws Exception {
		capturaSaida();
		MainSIA.main(argumentos);
		return saida();
	}

	@Test
	public void mainSIARespondePerguntas() throws Exception {
		preparaExemplo();
		// uma condicao cujo conceito nao esta na base fica de fora
		ConexaoBD.getConexao("teste").enviarComando(
				"INSERT INTO fenlezo.relacionamentoSentenca VALUES (2, 'complemento', 'IsA', 'cidade', 'PosCondicao')");

		// Type 1 gives a single answer, printed with its value. Here the pessoa relation to "mora
		// em Santos" reaches 100.0 even though the extra cidade condition is skipped.
		assertTrue(responde("Quem mora em Santos?", "pessoa", "1")
				.contains("----> RESPOSTA: um(a) pessoa mora  em Santos \n----> Valor: 100.0\n"));

		// With type 2 and three alternatives, gato ranks first at 100.0 and casa last at 0.0. Both
		// gato and pessoa are printed as selected before the sentence line.
		String resposta = responde("Quem come peixe?", "animal", "2", "casa", "gato", "pessoa");
		assertTrue(resposta.contains("1a.Alternativa apos ordenacao: gato SomaRelInf= 100.0"));
		assertTrue(resposta.contains("3a.Alternativa apos ordenacao: casa SomaRelInf= 0.0"));
		assertTrue(resposta.contains("Alternativa Selecionada: gato\n----> Alternativa Selecionada: pessoa\n----> Sentenca"));

		// Only "Onde?" triggers the extra line, and it must be the last thing printed.
		assertTrue(responde("Onde?", "local", "1").endsWith("----> ONDE: Santos \n"));
	}

	@Test(expected = PredicadoException.class)
	public void textoSemVerboTerminaEmPredicadoException() throws Exception {
		executaExemplo("exemplo.sql");
		// This text holds a single noun with no verb, and MainSIA is expected to throw
		// PredicadoException.
		escreve(Constantes.nomeCaminhoTextoEntrada, "<dl><br>gato <font color=\"maroon\">[gato]</font> <font color=\"blue\">"
				+ "<b>N</b> M S</font> <font color=\"green\">@NPHR</font> #1-&gt;0<br>&lt;/s&gt;<br></dl>\n");

		responde("Quem?", "gato", "1");
	}

	@Test
	public void matchRespostaGuardaInferenciaEAlternativaRelacionadas() throws Exception {
		Conceito animal = new Conceito(2, "animal", "animal");
		Conceito gato = new Conceito(1, "gato", "cat");
		gato.addAresta(new Aresta("IsA", animal, 5, 0));
		Conceito peixe = new Conceito(3, "peixe", "fish");
		peixe.addAresta(new Aresta("IsA", animal, 4, 0));
		// The inference is a PreCondicao of type IsA on the subject, and gato is attached as its
		// related concept.
		ArestaInferencia inferencia = new ArestaInferencia(new GrafoInferencial(), new Sentenca(), "sujeito", null,
				"um(a) gato", "PreCondicao", "IsA");
		inferencia.addConceitoRelacionado(gato);

		Pergunta pergunta = new Pergunta("Quem?", peixe, 1);
		pergunta.addConceitoRelacionado(peixe);
		new SIA().matchResposta(inferencia, new Sentenca(), new HashSet<Pergunta>(Arrays.asList(pergunta)));
		assertSame(inferencia, pergunta.getRespostaAresta());
		// mesmo papel e destino: 2 * log4(5 + 4 + 2) * (1 + 1)
		assertEquals(4 * Math.log10(11) / Math.log10(4), pergunta.getRelInfResposta(), 1e-9);

		// tipo 2: a alternativa que zera alguma relacao fica atras e a primeira e selecionada
		Pergunta alternativas = new Pergunta("Quem?", gato, 2);
		Resposta pedra = new Resposta("pedra");
		// Pedra has no edges, so it cannot share any relation with the inference.
		pedra.addConceitoRelacionado(new Conceito(9, "pedra", "stone"));
		Resposta comPeixe = new Resposta("peixe");
		comPeixe.addConceitoRelacionado(peixe);
		alternativas.addRespostaAlternativa(pedra);
		alternativas.addRespostaAlternativa(comPeixe);
		new SIA().matchResposta(inferencia, new Sentenca(), new HashSet<Pergunta>(Arrays.asList(alternativas)));
		// Only comPeixe is selected, because pedra scores zero and comes before it in insertion
		// order.
		assertEquals(Arrays.asList(comPeixe), alternativas.getRespostaAlternativaSelecionada());
		assertSame(inferencia, alternativas.getRespostaAresta());
	}

	@Test
	public void defineConceptEscolheOCandidatoMaisRelacionado() throws Exception {
		List<Sentenca> sentencas = preparaExemplo();
		SIA sia = new SIA();
		// match must run before selectConcept, so the sentences already carry their candidates
		// when one is chosen.
		sia.match(sentencas, 1);

		// "peixe" tem dois conceitos; Pisces vem primeiro do BD, mas fish se relaciona com alimento
		sia.defineConcept(sia.selectConcept(sentencas, 1), sentencas, new HashSet<Pergunta>());

		assertEquals("fish", sentencas.get(0).getParteAdverbial().getNucleo().getConceito().getNomeIngles());
	}

	@Test
	public void sentencaSemVerboNaoParaOSIA() throws Exception {
		List<Sentenca> sentencas = preparaExemplo();
		// "O gato o peixe": parte nominal e complemento de s1, sem parte verbal nem sentencas padroes
		Sentenca outra = ArvoreSentencas.geraArvore(le(Constantes.nomeCaminhoTextoEntrada).trim()).get(0);
		// s3 reuses the noun and adverbial parts of s1 without a verbal part, giving it no pattern
		// sentences.
		sentencas.add(new Sentenca("s3", "O gato o peixe.",
				new ArrayList<ParteSentenca>(Arrays.asList(outra.getParteNominal(), outra.getParteAdverbial()))));
		Pergunta pergunta = new Pergunta("Quem?", Conceito.getConceitoBD("animal"), 1);

		List<GrafoInferencial> grafos = SIA.main(sentencas, new HashSet<Pergunta>(Arrays.asList(pergunta)),
				new ParametrosSIA(1, 50.0));

		// One graph is returned per sentence, s3 included; its graph has no inferences, but its
		// nucleus still receives a concept.
		assertEquals(3, grafos.size());
		assertTrue(grafos.get(2).getInferencias().isEmpty());
		assertTrue(sentencas.get(2).getParteAdverbial().getNucleo().isConceito());
	}

	@Test
	public void sieNaoUsaOPercentualDoParAnterior() {
		Conceito gato = new Conceito(1, "gato", "cat");
		gato.addAresta(new Aresta("IsA", new Conceito(2, "animal", "animal"), 5, 0));
		Conceito pedra = new Conceito(9, "pedra", "stone");
		Sentenca sentenca = new Sentenca("s1", "O gato.", new ArrayList<ParteSentenca>());
		GrafoInferencial grafo = new GrafoInferencial();
		grafo.addSentenca(sentenca);
		ArestaInferencia inferencia = new ArestaInferencia(grafo, sentenca, "sujeito", null, "um(a) gato", "PreCondicao", "IsA");
		inferencia.addConceitoRelacionado(gato);
		grafo.setInferencias(new ArrayList<ArestaInferencia>(Arrays.asList(inferencia)));

		// pedra nao tem relacoes (RelInf maxima 0) e vem depois de gato, que casa 100%
		Pergunta pergunta = new Pergunta("Quem?", gato, 1);
		// The question has two related concepts: gato through the constructor and pedra added
		// here.
		pergunta.addConceitoRelacionado(pedra);
		Pergunta alternativas = new Pergunta("Quem?", gato, 2);
		Resposta comGato = new Resposta("gato");
		comGato.addConceitoRelacionado(gato);
		Resposta comPedra = new Resposta("pedra");
		comPedra.addConceitoRelacionado(pedra);
		alternativas.addRespostaAlternativa(comGato);
		alternativas.addRespostaAlternativa(comPedra);
		alternativas.setQtdRespostasAlternativas(2);

		SIE.verificaObjetivos(Arrays.asList(grafo), Arrays.asList(sentenca),
				new HashSet<Pergunta>(Arrays.asList(pergunta, alternativas)), 50.0);

		// One concept matches fully and the other has no relations, which yields 50.0 for the
		// question.
		assertEquals(50.0, pergunta.getRelInfResposta(), 1e-9);
		// comPedra, evaluated after comGato, is not selected.
		assertEquals(Arrays.asList(comGato), alternativas.getRespostaAlternativaSelecionada());
	}

	@Test
	public void valorDeCorteDoSIEZeraOQueNaoPassaDele() throws Exception {
		List<Sentenca> sentencas = preparaExemplo();
		Conceito pessoa = Conceito.getConceitoBD("pessoa");
		// The relations are loaded with 1, the same count that ParametrosSIA(1, 50.0) gives in
		// MainSIA.
		pessoa.populaArestasBD(1);
		Pergunta pergunta = new Pergunta("Quem mora em Santos?", pessoa, 1);
		Set<Pergunta> objetivos = new HashSet<Pergunta>(Arrays.asList(pergunta));
		List<GrafoInferencial> grafos = SIA.main(sentencas, objetivos, new ParametrosSIA(1, 50.0));

		// a relacao mais forte e 100%, e o corte e inclusivo
		SIE.verificaObjetivos(grafos, sentencas, objetivos, 100.0);
		assertFalse(pergunta.temResposta());
		// The same graphs are checked again with a lower cutoff, and the answer appears after the
		// previous call left none.
		SIE.verificaObjetivos(grafos, sentencas, objetivos, 99.0);
		assertTrue(pergunta.temResposta());
	}
}
