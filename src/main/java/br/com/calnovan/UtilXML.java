package br.com.calnovan;

import br.com.evdenia.Palavra;
import br.com.evdenia.ParteSentenca;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Métodos úteis para a manipulação do arquivo XML
 */
public class UtilXML
{
	/**
	 * Com base nas palavras de um arquivo XML, busca a sentença original (caminho do span)
	 * 
	 * @param sentenca - elemento que contém a sentença (com o atributo span)
	 * @param words - A lista das palavras do arquivo XML
	 * @return A sentença original
	 */
	public static String getSentencaOriginal(Element sentenca, List<Element> words)
	{
		// A span like "id_3..id_7" becomes ["id_3", "id_7"]. A single-word span has no "..", so
		// only one element results.
		String [] span = sentenca.getAttributeValue("span").replace("..", ";").split(";");

		String limiteInferior = span[0];
		String limiteSuperior = (span.length > 1 ? span[1] : null);

		// The number after the first underscore is a 1-based word position. A missing upper bound
		// means the span is that one word.
		int limiteInicial = Integer.valueOf(limiteInferior.split("_")[1]);
		int limiteFinal = (limiteSuperior != null ? Integer.valueOf(limiteSuperior.split("_")[1]) : limiteInicial);
		
		// Converts the lower bound to 0-based while the upper bound stays inclusive. For 3..7, i
		// runs from 2 to 6, five words; for span 3 alone, only i = 2.
		limiteInicial--;
		
		StringBuffer sentencaOriginal = new StringBuffer();
		
		for(int i = limiteInicial; i < limiteFinal; i++)
		{
			sentencaOriginal.append(words.get(i).getValue());
			// Um espaco entre as palavras, nenhum depois da ultima
			if((i+1) != limiteFinal)
				sentencaOriginal.append(" ");
		}
		
		return sentencaOriginal.toString();
	}
	
	/**
	 * Método recursivo que instancia as partes da frase, um arquivoXML, no objeto ParteSentenca.
	 * 
	 * @param chuncks - todos os elementos de frase (Chunks) de um arquivoXML
	 * @param words - palavras da parte da frase (Chunk)
	 * @param pos - elementos que definem as características das palavras
	 * @param partesSentenca - partes que são adicionadas recursivamente
	 * @return As partes da frase passadas como argumento, acrescidas das encontradas
	 */
	public static ArrayList pegarPartesSentencaChuncks(List<Element> chuncks, List<Element> words, List<Element> pos, ArrayList<ParteSentenca> partesSentenca)
	{
		//Percorre todos os elementos da frase do arquivo XML
		for(Element chunk : chuncks)
		{		
			//Chunks sem filhos (chunk que não tem nenhum chunk dentro dele)
			if(chunk.getChildren().size() == 0)
			{
				ParteSentenca parteSentenca = new ParteSentenca();
				
				// Pega o atributo ext do arquivo XML
				String ext = chunk.getAttributeValue("ext");
				//Só considerar os chunks top, p, subj e advl
				if(ext.equals("top") || ext.equals("p") || ext.equals("subj") || ext.equals("advl"))
				{
					parteSentenca.setFuncaoSintatica(ext);
					
					//Pega as palavras da frase original
					String [] span = chunk.getAttributeValue("span").replace("..", ";").split(";");
					String limiteInferior = span[0];
					String limiteSuperior = (span.length > 1 ? span[1] : null);
					
					List<Palavra> palavras = getPalavrasSentenca(words, pos, limiteInferior, limiteSuperior);
					parteSentenca.setPalavras(palavras);
					partesSentenca.add(parteSentenca);	
				}
			}
			else //Chunks que têm chunks dentro dele
			{
				// A chunk with children is recorded when its ext matches, and its sub-chunks are
				// then searched too. A parent part is added before its children, and the same
				// words can appear in both.
				ParteSentenca parteSentenca = new ParteSentenca();
				
				String ext = chunk.getAttributeValue("ext");
				
				if(ext.equals("top") || ext.equals("p") || ext.equals("subj") || ext.equals("advl"))
				{
					parteSentenca.setFuncaoSintatica(ext);
					
					String [] span = chunk.getAttributeValue("span").replace("..", ";").split(";");
					String limiteInferior = span[0];
					String limiteSuperior = (span.length > 1 ? span[1] : null);
					
					List<Palavra> palavras = getPalavrasSentenca(words, pos, limiteInferior, limiteSuperior);
					parteSentenca.setPalavras(palavras);
					partesSentenca.add(parteSentenca);
				}
				//Chama recursivamente esse mesmo método (SUB-CHUNKS) para instanciar e setar suas partes da frase.
				pegarPartesSentencaChuncks(chunk.getChildren(), words, pos, partesSentenca);
			}
		}
		
		// partesSentenca is the caller's list, filled in place and returned. Every recursive call
		// trims it again.
		partesSentenca.trimToSize();
		return partesSentenca;			
	}

	/**
	 * Busca e instancia as palavras que fazem parte da parte da frase original (chunk)   
	 * 
	 * @param words - todas as palavras do arquivo XML
	 * @param pos - as características das palavras escolhidas (conjunto words)
	 * @param limiteInferior - a partir desse limite, as palavras fazem parte da frase escolhida
	 * @param limiteSuperior - até esse limite (inclusive), as palavras fazem parte da frase escolhida
	 * @return As palavras da parte da frase
	 */
	public static List getPalavrasSentenca(List<Element> words, List<Element> pos, String limiteInferior, String limiteSuperior)
	{
		ArrayList<Palavra> palavras = new ArrayList<Palavra>();
		
		int limiteInicial = Integer.valueOf(limiteInferior.split("_")[1]);
		int limiteFinal = (limiteSuperior != null ? Integer.valueOf(limiteSuperior.split("_")[1]) : limiteInicial);
		
		// Same bounds as getSentencaOriginal: 1-based inclusive span converted to a 0-based loop.
		// For 3..7 this reads indices 2 to 6.
		limiteInicial--;
		
		for(int i = limiteInicial; i < limiteFinal; i++)
		{
			String id = words.get(i).getAttributeValue("id");
			
			// Every pos element is scanned for each word, costing words × pos comparisons. A word
			// with no matching id is left out, and one with several matches yields several Palavra
			// objects.
			for(Element po : pos)
			{	
				Palavra palavra = new Palavra();
				
				if(po.getAttributeValue("id").equals(id))
				{
					palavra.setNomeOriginal(words.get(i).getValue());
					if(po.getChildren().size() > 0)
					{
						// Only the first child of the pos element gives class, canonical form and
						// gender.
						palavra.setClasseGramatical(((Element)(po.getChildren().get(0))).getName());
						palavra.setFormaCanonica(((Element)(po.getChildren().get(0))).getAttributeValue("canon"));
						palavra.setGenero(((Element)(po.getChildren().get(0))).getAttributeValue("gender"));
						if(palavra.getClasseGramatical().equals("v"))
						{
							// Mode, person and tense are read only for verbs, and number only for
							// nouns. Other classes leave these fields unset.
							palavra.setModo(po.getChild("v").getAttributeValue("mode"));
							palavra.setPessoa(po.getChild("v").getAttributeValue("person"));
							palavra.setTempo(po.getChild("v").getAttributeValue("tense"));
						}
						if(palavra.getClasseGramatical().equals("n"))
						{
							palavra.setNumero(po.getChild("n").getAttributeValue("number"));
						}
					}
					palavras.add(palavra);
				}
			}
		}	
		
		palavras.trimToSize();
		return palavras;
	}
	
	/**
	 * Retorna um array de arquivos XML do diretório de arquivos XML
	 */
	public static File[] getArquivosXML()
	{
		// listFiles returns null if the directory is missing. It returns every entry, not only
		// .xml files.
		//Carregando os arquivos XML gerados pelo parser Palavras
		return new File(Constantes.DIRETORIO_XML).listFiles();
	}
	
	/**
	 * Carrega o arquivo XML do diretório do Palavras em uma árvore XML.
	 * 
	 * @param nomeArquivo O nome do arquivo XML
	 * @return O documento XML carregado
	 * @throws JDOMException
	 * @throws IOException
	 */
	public static Document getArquivoXML(String nomeArquivo) throws JDOMException, IOException
	{
		// Carregando os arquivos XML gerados pelo parser Palavras em uma árvore XML.
		return new SAXBuilder().build(new File(Constantes.DIRETORIO_XML + "/" + nomeArquivo));
	}
	
	/**
	 * Carrega o arquivo POS (Part-of-speech) do diretório do Palavras em uma árvore XML.
	 * 
	 * @param nomeArquivo O nome do arquivo XML correspondente
	 * @return O documento POS carregado
	 * @throws JDOMException
	 * @throws IOException
	 */
	public static Document getArquivoPOS(String nomeArquivo) throws JDOMException, IOException
	{
		// ".xml" in the name becomes ".pos": "a.xml" gives "a.pos". String.replace changes every
		// occurrence, not just the extension.
		return new SAXBuilder().build(new File(Constantes.DIRETORIO_POS +
				nomeArquivo.replace(Constantes.EXTENSAO_XML, Constantes.EXTENSAO_POS)));
	}
	
	/**
	 * Carrega o arquivo WORDS do diretório do Palavras em uma árvore XML.
	 * 
	 * @param nomeArquivo O nome do arquivo XML correspondente
	 * @return O documento WORDS carregado
	 * @throws JDOMException
	 * @throws IOException
	 */
	public static Document getArquivoWORDS(String nomeArquivo)
			throws JDOMException, IOException
	{
		// The same derivation as the POS file, with ".xml" replaced by ".words".
		return new SAXBuilder().build(new File(Constantes.DIRETORIO_WORDS +
				nomeArquivo.replace(Constantes.EXTENSAO_XML, Constantes.EXTENSAO_WORDS)));
	}
}
