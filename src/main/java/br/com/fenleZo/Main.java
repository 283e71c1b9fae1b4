/*
 * Runs graph generation and then database writing through GeradorConceitos, timing each phase and
 * the total on stderr.
 */
package br.com.fenleZo;

import br.com.evdenia.GrafoConceitos;

public class Main {
	public static void main(String[] args) {
		long tempoExecucao = System.currentTimeMillis();
		long tempoInicial = tempoExecucao;
		System.err.println("***Geração do grafo de conceitos***");
		GrafoConceitos grafoConceitos = GeradorConceitos.geraGrafoConceitos();
		System.err.println("->Grafo gerado");
		tempoExecucao = System.currentTimeMillis() - tempoExecucao;
		// The generation time is shown in minutes (milliseconds / 60000) and the write time in
		// seconds (milliseconds / 1000).
		System.err.println("->Tempo de execução: " + (tempoExecucao / 60000.0) + "min");
		System.err.println("***Gravação do grafo de conceitos no BD***");
		long tempoGravacao = System.currentTimeMillis();
		GeradorConceitos.gravaGrafoConceitos(grafoConceitos);
		System.err.println("->Grafo gravado no BD");
		tempoExecucao = System.currentTimeMillis() - tempoGravacao;
		System.err.println("->Tempo de execução: " + (tempoExecucao / 1000.0) + "s");
		
		// tempoInicial is reused here to hold the total elapsed milliseconds.
		tempoInicial = System.currentTimeMillis() - tempoInicial;
		System.err.println("Tempo total de execução: " + (tempoInicial / 60000.0) + "min");
	}
}
