package br.com.fenleZo;

public class MainGeradorTraducao {

	public static void main(String[] args) {
		long tempoExecucao = System.currentTimeMillis();
		System.err.println("***Geracao Base Conceitual Traduzida***");
		GeradorConceitosTraducao.geraConceitos("arquivosEntrada", "arquivoOriginalTraducao.txt");
		System.err.println("->geracao finalizada");
		tempoExecucao = System.currentTimeMillis() - tempoExecucao;
		System.err.println("->Tempo de execução: " + (tempoExecucao / 1000.0) + "s");
	}
}
