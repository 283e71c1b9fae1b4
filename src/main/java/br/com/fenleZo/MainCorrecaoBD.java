/*
 * Runs CorrecaoConceitosBD.corrigeConceitosBD once and reports the elapsed time in seconds on
 * stderr.
 */
package br.com.fenleZo;

public class MainCorrecaoBD {

	public static void main(String[] args) {
		long tempoExecucao = System.currentTimeMillis();
		System.err.println("***Correcao Conceitos sem Relacoes***");
		CorrecaoConceitosBD.corrigeConceitosBD();
		System.err.println("->correcao finalizada");
		tempoExecucao = System.currentTimeMillis() - tempoExecucao;
		System.err.println("->Tempo de execução: " + (tempoExecucao / 1000.0) + "s");
	}
}
