/*
 * Holds fixed settings and relation tables shared as static state by the rest of the program:
 * input and output file names, the directories the parser files are read from, and tables keyed by
 * English relation names. The static block fills every table once, when the class is loaded.
 * Relations are split into a pre-condition group of 13 names and a post-condition group of 4. Each
 * group has a weight table, two Portuguese phrase tables and a Portuguese name table, all sharing
 * the group's keys. The fields are final, but the lists and tables they point to can still be
 * changed by callers.
 */
package br.com.calnovan;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Classe que mantém as constantes do sistema,
 * assim como os nomes dos arquivos contendo informações
 * úteis para execução do mesmo.
 */
public class Constantes 
{
	/* Caminho do arquivo de texto de entrada */
	public static final String nomeCaminhoTextoEntrada = "C:/Usuario/PesquisaTese/work/textoEntrada18.txt";
	
	/* Nome da pasta contendo as notícias */
	public static final String nomePastaNoticias = "arquivosEntrada";
	
	/* Nomes dos arquivos do ConceptNet */
	public static final String arquivoConceptNet = "conceptNet/conceptNet.txt";
	/**
	 * Relative paths like these resolve against the process working directory, unlike the absolute
	 * directories below.
	 */
	public static final String arquivoConcepnet1 = "conceptNet/predicates_concise_nonkline.txt";
	public static final String arquivoConcepnet2 = "conceptNet/predicates_nonconcise_nonkline.txt";
	

	/* Nome do arquivo de tradução  de Port para Ingles e vice-versa */
	public static final String arquivoTraducao = "arquivoOriginalTraducao.txt";
	
	/* Nome do arquivo contendo os relacionamentos IsA */
	public static final String arquivoRelacoesIsA = "RelacoesIsA_selecionadas.txt";

	/* Variáveis para a utilização do Palavras. */
	public static final String EXTENSAO_POS = ".pos";
	/**
	 * Used to derive the .pos and .words file names from the .xml file name.
	 */
	public static final String EXTENSAO_XML = ".xml";
	public static final String EXTENSAO_WORDS = ".words";
	/**
	 * DIRETORIO_WORDS and DIRETORIO_POS must keep their trailing slash, because
	 * UtilXML.getArquivoWORDS and getArquivoPOS append the file name straight onto them; for
	 * "a.xml" the POS file read is DIRETORIO_POS + "a.pos".
	 */
	public static final String DIRETORIO_WORDS = "C:/Usuario/PesquisaTese/TrabalhoEC200801/testesAlgoritmo/words/";
	public static final String DIRETORIO_POS = "C:/Usuario/PesquisaTese/TrabalhoEC200801/testesAlgoritmo/pos/";
	/**
	 * This one has no trailing slash, because UtilXML.getArquivoXML inserts "/" itself;
	 * UtilXML.getArquivosXML lists every entry of this directory.
	 */
	public static final String DIRETORIO_XML = "C:/Usuario/PesquisaTese/TrabalhoEC200801/testesAlgoritmo/xml";
	
	/* Vetor contendo nomes diversos */
	public static final String[]  nomes_diversos = {"tesoura", "cabelo", "crime", "cachorro", "amor", "caneta",
		"telefone", "pedestre", "soldado", "casa", "tio", "pai", "livro", "aposta"};
		
	/**
	 * Created empty and not filled here; callers can add to it despite final.
	 */
	public static final List<String> funcoesSintaticas = new ArrayList<String>();

	/**
	 * Relation weights; the static block sets every entry to 1.0. Hashtable is synchronized and
	 * throws on a null key or value.
	 */
	public static final Hashtable<String, Double> listaPreCondicoes = new Hashtable<String, Double> ();
	public static final Hashtable<String, Double> listaPosCondicoes = new Hashtable<String, Double> ();
	
	/**
	 * Phrase placed between two terms to read a relation as Portuguese, e.g. "IsA" gives "é
	 * um(a)".
	 */
	public static final Hashtable<String, String> listaPreCondicoesCompl = new Hashtable<String, String> ();
	public static final Hashtable<String, String> listaPosCondicoesCompl = new Hashtable<String, String> ();
	
	/**
	 * Alternate phrasing that stands for the unnamed other term, e.g. "LocationOf" gives "algo
	 * localizado em".
	 */
	public static final Hashtable<String, String> listaPreCondicoesCompl2 = new Hashtable<String, String> ();
	public static final Hashtable<String, String> listaPosCondicoesCompl2 = new Hashtable<String, String> ();
		
	/**
	 * Maps each English relation name to a Portuguese identifier, e.g. "SubeventOf" to
	 * "SubEventoDe".
	 */
	public static final Hashtable<String, String> listaPreCondicoesPortugues = new Hashtable<String, String> ();
	public static final Hashtable<String, String> listaPosCondicoesPortugues = new Hashtable<String, String> ();
	
	/**
	 * Each relation must be added to every table of its group. If a key is left out of one table,
	 * get on that table returns null for it.
	 */
	static
	{
		listaPreCondicoesPortugues.put("CapableOf", "CapazDe");
		listaPreCondicoesPortugues.put("CapableOfReceivingAction", "CapazDeReceberAcao");
		listaPreCondicoesPortugues.put("DefinedAs", "DefinidaComo");
		listaPreCondicoesPortugues.put("IsA", "EhUm");
		listaPreCondicoesPortugues.put("LocationOf", "LocalizacaoDe");
		listaPreCondicoesPortugues.put("MadeOf", "FeitoDe");
		listaPreCondicoesPortugues.put("PartOf", "ParteDe");
		listaPreCondicoesPortugues.put("PropertyOf", "PropriedadeDe");
		listaPreCondicoesPortugues.put("UsedFor", "UsadoPara");
		
		listaPreCondicoesPortugues.put("FirstSubeventOf", "PrimeiroSubEventoDe");
		listaPreCondicoesPortugues.put("LastSubeventOf", "UltimoSubEventoDe");
		listaPreCondicoesPortugues.put("PrerequisiteEventOf", "PreRequisitoDe");
		listaPreCondicoesPortugues.put("SubeventOf", "SubEventoDe");
		
		
		listaPosCondicoesPortugues.put("DesireOf", "DesejoDe");	
		listaPosCondicoesPortugues.put("DesirousEffectOf", "EfeitoDesejavelDe");
		listaPosCondicoesPortugues.put("EffectOf", "EfeitoDe");
		listaPosCondicoesPortugues.put("MotivationOf", "MotivacaoDe");

		listaPreCondicoes.put("CapableOf", 1.0D);
		listaPreCondicoes.put("CapableOfReceivingAction", 1.0D);
		listaPreCondicoes.put("DefinedAs", 1.0D);
		listaPreCondicoes.put("IsA", 1.0D);
		listaPreCondicoes.put("LocationOf", 1.0D);
		listaPreCondicoes.put("MadeOf", 1.0D);
		listaPreCondicoes.put("PartOf", 1.0D);
		listaPreCondicoes.put("PropertyOf", 1.0D);
		listaPreCondicoes.put("UsedFor", 1.0D);
		
		listaPreCondicoes.put("FirstSubeventOf", 1.0D);
		listaPreCondicoes.put("LastSubeventOf", 1.0D);
		listaPreCondicoes.put("PrerequisiteEventOf", 1.0D);
		listaPreCondicoes.put("SubeventOf", 1.0D);				
		
		listaPosCondicoes.put("DesireOf", 1.0D);
		listaPosCondicoes.put("DesirousEffectOf", 1.0D);
		listaPosCondicoes.put("EffectOf", 1.0D);
		listaPosCondicoes.put("MotivationOf", 1.0D);
		
		listaPreCondicoesCompl.put("CapableOf", "é capaz de"); 
		listaPreCondicoesCompl.put("CapableOfReceivingAction", "é capaz de receber ação de");
		listaPreCondicoesCompl.put("DefinedAs", "é definida como");
		listaPreCondicoesCompl.put("IsA", "é um(a)"); 
		listaPreCondicoesCompl.put("LocationOf", "é localizado em");
		listaPreCondicoesCompl.put("MadeOf", "é feito de");
		listaPreCondicoesCompl.put("PartOf", "é parte de");
		listaPreCondicoesCompl.put("PropertyOf", "tem a propriedade de"); 
		listaPreCondicoesCompl.put("UsedFor", "é usado para");
		
		listaPreCondicoesCompl.put("FirstSubeventOf", "tem primeiro subevento de"); 
		listaPreCondicoesCompl.put("LastSubeventOf", "tem último subevento de");
		listaPreCondicoesCompl.put("PrerequisiteEventOf", "tem o pré-requisito de"); 
		listaPreCondicoesCompl.put("SubeventOf", "tem subevento de");
		
		listaPosCondicoesCompl.put("DesireOf", "tem desejo de"); 
		listaPosCondicoesCompl.put("DesirousEffectOf", " tem o efeito desejável de"); 
		listaPosCondicoesCompl.put("EffectOf", "tem efeito de");
		listaPosCondicoesCompl.put("MotivationOf", "tem a motivação de");
				
		listaPreCondicoesCompl2.put("CapableOf", "algo capaz de");
		listaPreCondicoesCompl2.put("CapableOfReceivingAction", "algo capaz de receber ação de");
		listaPreCondicoesCompl2.put("DefinedAs", "um(a)");
		listaPreCondicoesCompl2.put("IsA", "um(a)");
		listaPreCondicoesCompl2.put("LocationOf", "algo localizado em");
		listaPreCondicoesCompl2.put("MadeOf", "algo feito de");
		listaPreCondicoesCompl2.put("PartOf", "algo parte de");
		listaPreCondicoesCompl2.put("PropertyOf", "algo que é");
		listaPreCondicoesCompl2.put("UsedFor", "algo usado para");
		
		// The four subevent relations map to an empty string instead of being left out, so lookups
		// still find the key and return "" rather than null; Hashtable could not store null here
		// anyway.
		listaPreCondicoesCompl2.put("FirstSubeventOf", "");
		listaPreCondicoesCompl2.put("LastSubeventOf", "");
		listaPreCondicoesCompl2.put("PrerequisiteEventOf", "");
		listaPreCondicoesCompl2.put("SubeventOf", "");
		
		// Post-condition phrasings follow the same "algo com ..." pattern for all four keys.
		listaPosCondicoesCompl2.put("DesireOf", "algo com desejo de"); 
		listaPosCondicoesCompl2.put("DesirousEffectOf", "algo com efeito desejável de"); 
		listaPosCondicoesCompl2.put("EffectOf", "algo com efeito de");
		listaPosCondicoesCompl2.put("MotivationOf", "algo com motivação de");
	}
}
