/*
 * Translates an English relation name into a Portuguese condition name and classes it as a pre- or
 * post-condition, using two static tables filled once when the class loads. The constructor looks
 * the name up and stores the kind and translated name. toString then joins the initial
 * description, the translated relation and the concept name into one line.
 */
package br.com.evdenia.redeInferencial;

import java.util.Hashtable;

public class Condicao {

    /**
     * Keys are the English relation names and values their Portuguese forms; the static block
     * below fills both tables and no method here changes them afterwards.
     */
    private static Hashtable<String, String> preCondicoesPadroes  = new Hashtable<String, String>();
    private static Hashtable<String, String> posCondicoesPadroes  = new Hashtable<String, String>();
    public static final String               preCondicao          = "Pré-Condição";
    public static final String               posCondicao          = "Pós-Condição";
    private String                           tipo;
    private String                           descricaoInicial;
    private String                           nomeConceito;
    private String                           nomeCondicao;

    static {
        posCondicoesPadroes.put("CapableOf", "CapazDe");
        preCondicoesPadroes.put("CapableOfReceivingAction", "CapazDeReceberAcao");
        preCondicoesPadroes.put("DefinedAs", "DefinidaComo");
        preCondicoesPadroes.put("IsA", "EhUm");

        posCondicoesPadroes.put("DesiresOf", "DesejoDe");
        posCondicoesPadroes.put("DesirousEffectOf", "DesejávelEfeitoDe");
        posCondicoesPadroes.put("EffectOf", "EfeitoDe");
        preCondicoesPadroes.put("FirstSubeventOf", "PrimeiroSubeventoDe");
        preCondicoesPadroes.put("LastSubeventOf", "UltimoSubeventoDe");
        posCondicoesPadroes.put("LocationOf", "LocalizacaoDe");
        preCondicoesPadroes.put("MadeOf", "FeitoDe");
        preCondicoesPadroes.put("MotivationOf", "MotivacaoDe");
        preCondicoesPadroes.put("PartOf", "ParteDe");
        preCondicoesPadroes.put("PrerequisiteEventOf", "EventoPrerequisitoDe");
        preCondicoesPadroes.put("PropertyOf", "PropriedadeDe");
        preCondicoesPadroes.put("SubeventOf", "SubeventoDe");
        posCondicoesPadroes.put("UsedFor", "UsadoPara");
    }

    public Condicao(String descricaoInicial, String nomeCondicao, String nomeConceito) {
        this.descricaoInicial = descricaoInicial;
        // Only the pre-condition table decides the kind: any other name is typed as Pós-Condição,
        // and a name missing from the post-condition table too leaves nomeCondicao null.
        if (preCondicoesPadroes.containsKey(nomeCondicao)) {
            this.setTipo(Condicao.preCondicao);
            this.setNomeCondicao(preCondicoesPadroes.get(nomeCondicao));
        } else {
            this.setTipo(Condicao.posCondicao);
            this.setNomeCondicao(posCondicoesPadroes.get(nomeCondicao));
        }
        this.setNomeConceito(nomeConceito);
    }

    public String getDescricaoInicial() {
        return this.descricaoInicial;
    }

    public void setDescricaoInicial(String descricao) {
        this.descricaoInicial = descricao;
    }

    public String getTipo() {
        return this.tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getNomeConceito() {
        return this.nomeConceito;
    }

    public void setNomeConceito(String nomeConceito) {
        this.nomeConceito = nomeConceito;
    }

    @Override
    public String toString() {
        String saida = "";
        // No space is placed between descricaoInicial and the relation, so the description must
        // carry its own: "Gato " with IsA and "animal" gives "Gato EhUm animal".
        saida = descricaoInicial + this.nomeCondicao + " " + this.nomeConceito;
        return saida;
    }

    public String getNomeCondicao() {
        return this.nomeCondicao;
    }

    public void setNomeCondicao(String nomeCondicao) {
        this.nomeCondicao = nomeCondicao;
    }
}
