package br.com.calnovan;

import java.io.File;
import java.io.FileDescriptor;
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
	 * output goes to the file most recently opened here; the file opened before it is closed. When
	 * the file cannot be created, System.out goes back to the standard output.
	 */
	public static void atribuiArquivoSaida(String nomeArquivo){
		PrintStream ps;
		try {
			FileOutputStream streamAnterior = streamSaida;
			streamSaida = new FileOutputStream(new File("arquivosSaida/"+nomeArquivo));
			if (streamAnterior != null)
				streamAnterior.close();
			ps = new PrintStream(new ArquivoOutputStream());
		} catch (IOException e) {
			e.printStackTrace();
			ps = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
		}
		System.setOut(ps);
	}
	@Override
	public void write(int b) throws IOException {
		streamSaida.write(b);
		
	}	
}
