/*
 * Runs GeradorConceitosTraducao.geraConceitos on the arquivosEntrada folder with the translation
 * file named in Constantes, then reports the elapsed seconds on stderr.
 */
package br.com.fenleZo;

import br.com.calnovan.Constantes;

public class MainGeradorTraducao {

	public static void main(String[] args) {
		long tempoExecucao = System.currentTimeMillis();
		System.err.println("***Geracao Base Conceitual Traduzida***");
		GeradorConceitosTraducao.geraConceitos("arquivosEntrada", Constantes.arquivoTraducao);
		System.err.println("->geracao finalizada");
		tempoExecucao = System.currentTimeMillis() - tempoExecucao;
		System.err.println("->Tempo de execução: " + (tempoExecucao / 1000.0) + "s");
	}
}
