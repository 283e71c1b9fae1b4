/*
 * Substituto (stub) do servico de traducao online, que nao pode ser alcancado aqui. Traduz entre
 * "pt" e "en" com uma lista de linhas "portugues;ingles" lida do arquivo que a propriedade de
 * sistema traducao.arquivo indica (padrao: arquivosEntrada/palavrasTraducao.txt). Um texto inteiro
 * da lista e traduzido de uma vez; senao cada palavra e, e a que nao esta na lista fica como esta.
 */
package com.google.api.translate;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class Translate {

	private static Map<String, String> portuguesIngles;
	private static Map<String, String> inglesPortugues;

	public static String translate(String texto, String de, String para) throws Exception {
		if (portuguesIngles == null) {
			portuguesIngles = new HashMap<String, String>();
			inglesPortugues = new HashMap<String, String>();
			File arquivo = new File(System.getProperty("traducao.arquivo", "arquivosEntrada/palavrasTraducao.txt"));
			for (String linha : Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8)) {
				String[] par = linha.split(";");
				if (par.length == 2) {
					portuguesIngles.put(par[0].trim(), par[1].trim());
					inglesPortugues.put(par[1].trim(), par[0].trim());
				}
			}
		}
		Map<String, String> palavras;
		if (de.equals("pt") && para.equals("en")) {
			palavras = portuguesIngles;
		} else if (de.equals("en") && para.equals("pt")) {
			palavras = inglesPortugues;
		} else {
			throw new Exception("Traducao de " + de + " para " + para + " nao suportada");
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
