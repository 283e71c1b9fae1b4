package br.com.calnovan;

import br.com.evdenia.Resposta;

import java.util.Comparator;

/**
 * Classe para comparar dois objetos Resposta com base no atributo relInfResposta
 * (ordem decrescente)
 */
public class ComparacaoRelInf implements Comparator<Resposta>{

	@Override
	public int compare(Resposta r1, Resposta r2) 
	{
		// Operands are swapped to sort descending: the higher relInfResposta comes first, and ties
		// return 0.
		if(r2.getRelInfResposta() > r1.getRelInfResposta())
			return 1;
		else if(r2.getRelInfResposta() < r1.getRelInfResposta())
			return -1;
		else
			return 0;
	}
}
