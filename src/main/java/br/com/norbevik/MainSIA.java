/*
 * Answers one question about the input text, given on the command line as the question text, the
 * object concept name, the answer type and any number of alternative names. It builds the sentence
 * tree from the input file, turns each name into a concept with its DB relations, and puts the
 * single question into the goal set. SIA.main builds the inference graphs from the sentences and
 * the goals. SIE.verificaObjetivos then checks the goals against those graphs using the cutoff
 * from the same parameters. A location is printed only for "Onde?".
 */
package br.com.norbevik;

import br.com.evdenia.Conceito;
import br.com.evdenia.Pergunta;
import br.com.evdenia.Resposta;
import br.com.evdenia.Sentenca;
import br.com.evdenia.redeInferencial.GrafoInferencial;
import br.com.calnovan.Constantes;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Responde uma pergunta sobre o texto de entrada:
 * MainSIA pergunta objeto tipoResposta [alternativa ...]
 */
public class MainSIA {

	public static void main(String[] args) throws Exception {
		// Only the first line of the file is read, so the whole annotated text must be on that
		// line; an empty file gives null to geraArvore.
		BufferedReader leitor = new BufferedReader(new FileReader(Constantes.nomeCaminhoTextoEntrada));
		List<Sentenca> sentencas = ArvoreSentencas.geraArvore(leitor.readLine());
		leitor.close();

		// One parameters object feeds both the relation loading in getConceito and the cutoff
		// given to SIE, so the two use the same settings.
		ParametrosSIA parametrosSIA = new ParametrosSIA(1, 50.0);
		// Fewer than three arguments throw ArrayIndexOutOfBoundsException, and a non-numeric third
		// argument throws NumberFormatException before any DB work for the answers.
		Pergunta pergunta = new Pergunta(args[0], getConceito(args[1], parametrosSIA), Integer.parseInt(args[2]));
		// Every argument from index 3 on becomes one alternative; for example "Quem come peixe?"
		// "animal" "2" "casa" "gato" "pessoa" gives three alternatives.
		for (int i = 3; i < args.length; i++) {
			Resposta resposta = new Resposta(args[i]);
			resposta.addConceitoRelacionado(getConceito(args[i], parametrosSIA));
			pergunta.addRespostaAlternativa(resposta);
		}
		// The count is the number of alternatives added by the loop above, and it is zero when
		// only three arguments are given.
		pergunta.setQtdRespostasAlternativas(args.length - 3);
		Set<Pergunta> objetivos = new HashSet<Pergunta>();
		objetivos.add(pergunta);

		List<GrafoInferencial> grafosInferenciais = SIA.main(sentencas, objetivos, parametrosSIA);
		SIE.verificaObjetivos(grafosInferenciais, sentencas, objetivos, parametrosSIA.getValorCorteRelInf());
		// The match is exact, so "onde?" or "Onde" print nothing extra.
		if (pergunta.getDescricao().equals("Onde?") && pergunta.getParteSentencaResposta() != null) {
			System.out.println("----> ONDE: " + SIA.respostaWhere(pergunta));
		}
	}

	// busca o conceito pelo nome e carrega suas relacoes, como faz SentencaPadrao
	private static Conceito getConceito(String nome, ParametrosSIA parametrosSIA) {
		Conceito conceito = Conceito.getConceitoBD(nome);
		conceito.populaArestasBD(parametrosSIA.getQuantAfirmacoes());
		return conceito;
	}
}
