package br.com.calnovan;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Classe auxiliar que direcionará a saída de dados para um arquivo
 */
public class ArquivoOutputStream extends OutputStream{
	private static FileOutputStream streamSaida;
	
	/**
	 * Replaces System.out. Every instance writes byte by byte to the one static stream, so printed
	 * output goes to the file most recently opened here.
	 */
	public static void atribuiArquivoSaida(String nomeArquivo){
		try {
			streamSaida = new FileOutputStream(new File("arquivosSaida/"+nomeArquivo));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		PrintStream ps = new PrintStream(new ArquivoOutputStream());
		System.setOut(ps);
	}
	@Override
	public void write(int b) throws IOException {
		streamSaida.write(b);
		
	}	
}
