/*
 * Models one labelled edge of an inference graph: a relation name, its kind (pre-condition,
 * post-condition or neither), the sentence part it is anchored to and a growing list of related
 * concepts. The first constructor classifies a raw relation key against the Constantes tables and
 * stores its Portuguese name, while the second stores kind and relation as given. Both start an
 * empty concept list. SIE later reads the domain, the concepts and the anchored part to score
 * edges against questions.
 */
package br.com.evdenia.redeInferencial;

import br.com.evdenia.Conceito;
import br.com.evdenia.ParteSentenca;
import br.com.evdenia.Sentenca;
import br.com.calnovan.Constantes;

import java.util.ArrayList;
import java.util.List;

public class ArestaInferencia {

    private GrafoInferencial          grafoInferencial;   // a que grafo pertence esta relacao
    private Sentenca                  sentenca;
    private String                    descricao;
    private String                    tipo;               // PreCondicao, PosCondicao ou Invalido referente a regra
    /**
     * SIE matches this against "sujeito", "complemento" and "verbo" to pick which sentence nuclei
     * join the edge's concepts when scoring; any other value leaves that scoring list empty.
     */
    private String                    dominio;
    private ParteSentenca             parteSentencaDominio;
    private String                    relacao;
    /**
     * getConceitosRelacionados hands out this same list, not a copy, so callers see every later
     * addition.
     */
    private List<Conceito>            conceitosRelacionados;

    public ArestaInferencia(GrafoInferencial grafoInferencial, String dominio,
            ParteSentenca parteDominio, String descricao, String relacao, List<Conceito> conceitosRelacionados) {
        this.setGrafoInferencial(grafoInferencial);
        this.setDescricao(descricao);
        this.setDominio(dominio);
        this.setParteSentencaDominio(parteDominio);
        // Pre-condition keys are checked first, so a key in both tables is classed as PreCondicao;
        // a key in neither keeps its raw text with the kind "Invalido".
        if (Constantes.listaPreCondicoes.containsKey(relacao)) {
            this.setTipo("PreCondicao");
            this.setRelacao(Constantes.listaPreCondicoesPortugues.get(relacao));
        } else if (Constantes.listaPosCondicoes.containsKey(relacao)) {
            this.setTipo("PosCondicao");
            this.setRelacao(Constantes.listaPosCondicoesPortugues.get(relacao));
        } else {
            this.setTipo("Invalido");
            this.setRelacao(relacao);
        }
        // This constructor never sets the sentence, so getSentenca returns null until setSentenca
        // is called.
        this.conceitosRelacionados = new ArrayList<Conceito>();
    }

    public ArestaInferencia(GrafoInferencial grafoInferencial, Sentenca sentenca, String dominio,
            ParteSentenca parteDominio, String descricao, String tipo, String relacao) {
        this.setGrafoInferencial(grafoInferencial);
        this.setSentenca(sentenca);
        this.setDescricao(descricao);
        this.setDominio(dominio);
        this.setParteSentencaDominio(parteDominio);
        // Unlike the other constructor, tipo and relacao are stored exactly as passed, with no
        // lookup or translation.
        this.setTipo(tipo);
        this.setRelacao(relacao);
        this.conceitosRelacionados = new ArrayList<Conceito>();

    }

    /**
     * Leaves every field null, including the concept list, so description and kind read as null
     * until set.
     */
    public ArestaInferencia() {}

    public GrafoInferencial getGrafoInferencial() {
        return this.grafoInferencial;
    }

    public void setGrafoInferencial(GrafoInferencial grafoInferencial) {
        this.grafoInferencial = grafoInferencial;
    }

    public Sentenca getSentenca() {
        return this.sentenca;
    }

    public void setSentenca(Sentenca sentenca) {
        this.sentenca = sentenca;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDominio() {
        return this.dominio;
    }

    public void setDominio(String dominio) {
        this.dominio = dominio;
    }

    /**
     * @return the parteSentenca
     */
    public ParteSentenca getParteSentencaDominio() {
        return this.parteSentencaDominio;
    }

    /**
     * @param parteSentenca the parteSentenca to set
     */
    public void setParteSentencaDominio(ParteSentenca parteSentenca) {
        this.parteSentencaDominio = parteSentenca;
    }

    public String getRelacao() {
        return this.relacao;
    }

    public void setRelacao(String relacao) {
        this.relacao = relacao;
    }

    public String getTipo() {
        return this.tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public List<Conceito> getConceitosRelacionados() {
        return this.conceitosRelacionados;
    }

    /**
     * List.add keeps duplicates, so a concept added twice is compared twice when scoring.
     */
    public void addConceitoRelacionado(Conceito conceitoRelacionado) {
        this.conceitosRelacionados.add(conceitoRelacionado);
    }
}
