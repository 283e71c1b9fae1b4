package com.google.api.translate;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Substituto (stub) do servico de traducao online, que nao pode ser alcancado aqui. Traduz entre
 * "pt" e "en" com uma lista de linhas "portugues;ingles" lida do arquivo que a propriedade de
 * sistema traducao.arquivo indica (padrao: arquivosEntrada/palavrasTraducao.txt). Um texto inteiro
 * da lista e traduzido de uma vez; senao cada palavra e, e a que nao esta na lista fica como esta.
 */
public class Translate {

	public static String translate(String texto, String de, String para) throws Exception {
		int origem;
		if (de.equals("pt") && para.equals("en")) {
			origem = 0;
		} else if (de.equals("en") && para.equals("pt")) {
			origem = 1;
		} else {
			throw new Exception("Traducao de " + de + " para " + para + " nao suportada");
		}
		Map<String, String> palavras = new HashMap<String, String>();
		File arquivo = new File(System.getProperty("traducao.arquivo", "arquivosEntrada/palavrasTraducao.txt"));
		for (String linha : Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8)) {
			String[] par = linha.split(";");
			if (par.length == 2) {
				palavras.put(par[origem].trim(), par[1 - origem].trim());
			}
		}
		if (palavras.containsKey(texto.trim())) {
			return palavras.get(texto.trim());
		}
		StringBuilder traducao = new StringBuilder();
		for (String palavra : texto.split(" ")) {
			if (traducao.length() > 0) {
				traducao.append(" ");
			}
			traducao.append(palavras.getOrDefault(palavra, palavra));
		}
		return traducao.toString();
	}
}
