package br.com.evdenia;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Set;

/**
 * Classe Grafo que armazena todas os conceitos
 */
public class GrafoConceitos {

    /**
      * Hashtable - Utiliza o ID como chave e retorna o conceito completo
     */
    private Hashtable<Long, Conceito> conceitos;
    private Hashtable<String, Conceito> conceitosPorNome;

	/**
	 * Construtor da Classe
	 */
	public GrafoConceitos(){
        super();
		
		conceitos = new Hashtable<Long, Conceito>();
        conceitosPorNome = new Hashtable<String, Conceito>();
	}

    /**
     * Retorna verdadeiro se o proprio conceito esta no grafo
     *
     * @param conceito
     * @return boolean
     */
    public boolean pertenceGrafo(Conceito conceito){
        return conceitos.contains(conceito);
    }
	
	/**
	 * Retorna um boolean se contem alguma chave (id) para o conceito
	 * @param idConceito
	 * @return boolean
	 */
	public boolean pertenceGrafo(Long idConceito){
        return conceitos.containsKey(idConceito);
    }

    public boolean pertenceGrafo(String nomeConceito){
        return conceitosPorNome.containsKey(nomeConceito);
    }
	
	/**
	 * Adicionar um conceito
	 * @param conceito
     */
	public void addConceito(Conceito conceito){
        conceitos.put(conceito.getId(), conceito);
        conceitosPorNome.put(conceito.getNomeIngles(), conceito);
	}

    /**
     * Valida se o conceito existe e adiciona!
     *
     * @param conceito
     */
    public void validaAdicionaConceito(Conceito conceito){
        if(!pertenceGrafo(conceito.getId())){
            conceitos.put(conceito.getId(), conceito);
            conceitosPorNome.put(conceito.getNomeIngles(), conceito);
        }
    }
	
	/**
     * Removendo um conceito
     *
     * @param conceito
     */
	public void removeConceito(Conceito conceito){
        conceitos.remove(conceito.getId());
        conceitosPorNome.remove(conceito.getNomeIngles());
	}
	
	/**
     * Removendo todos os conceitos
     */
	public void removeAllConceitos(){
        conceitos.clear();
        conceitosPorNome.clear();
	}
	
	/**
     * Retorna conceito baseando a busca no ID do conceito
     *
     * @param idConceito
     */
	public Conceito getConceito(Long idConceito){
        return conceitos.get(idConceito);
	}

    /**
     * Retorna conceito baseando a busca no nome em Ingles do conceito
     *
     * @param nomeConceito
     * @return o conceito, ou null se nao houver conceito com esse nome
     */
    public Conceito getConceito(String nomeConceito){
        return conceitosPorNome.get(nomeConceito);
    }

	/**
     * Retorna o grafo e todos os conceitos
	 * @return texto com um conceito por linha
     */
	public String toString(){
        String saida = "";
        Collection<Conceito> colecao = conceitos.values();
        for (Conceito conceito : colecao) {
            saida = saida + (conceito);
            saida = saida + "\n";
        }
		return saida;
	}
	
	public void imprimeGrafo(){
        Set<Long> chaves = conceitos.keySet();
        int cont = 0;
        for (Long chave : chaves) {
            Conceito conceito = conceitos.get(chave);
            System.out.println("Conceito: "+chave.toString()+"-"+conceito.getId()+"-"+conceito.getNomePortugues());
            cont++;
        }
        System.out.println("Total Conceitos: "+cont);
	}
	
	/**
     * Retorna uma Hashtable com todos os conceitos
	 * @return tabela de conceitos por ID
     */
	public Hashtable<Long, Conceito> getConceitos(){
        return this.conceitos;
	}
	
}
