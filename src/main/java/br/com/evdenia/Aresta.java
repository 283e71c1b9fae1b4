/*
 * Models a weighted, typed link from one concept to a target Conceito, built from a role name and
 * two counts f and i. The constructor computes the link strength once, from those counts and a
 * role weight looked up in the Constantes pre- and post-condition tables. getTexto and getTexto2
 * turn the link into a Portuguese phrase: optional domain, role complement, then the target's
 * Portuguese name.
 */
package br.com.evdenia;

import br.com.calnovan.Constantes;

public class Aresta{

	private String papelRelacionamento;
	private Conceito conceito;
	private String dominio;
	private int f;
	private int i;
	private Double forcaRelacao;
	
    public Aresta(String papelRelacionamento, Conceito conceito, int f, int i) {
	super();
	this.setPapelRelacionamento(papelRelacionamento);
	this.setConceito(conceito);
	this.setF(f);
	this.setI(i);
	// Strength is computed only here, after f and i are set; later setF or setI calls leave it
	// stale until setForcaRelacao runs again.
	this.setForcaRelacao();
	
	// An empty domain sends getTexto to its else branch, so the text starts with a space; the
	// three-argument constructor overwrites this afterwards.
	this.dominio = "";
    }

    public Aresta(String papelRelacionamento, Conceito conceito) {
	this(papelRelacionamento, conceito, 0, 0);
    }
    
    public Aresta(String papelRelacionamento, Conceito conceito, String dominio) {
	this(papelRelacionamento, conceito, 0, 0);
	this.setDominio(dominio);
    }

    public Conceito getConceito() {
	return conceito;
    }

    public void setConceito(Conceito conceito) {
	this.conceito = conceito;
    }
    
    public String getDominio() {
		return dominio;
	}

	public void setDominio(String dominio) {
		this.dominio = dominio;
	}

	public String getPapelRelacionamento() {
	return papelRelacionamento;
    }

    public void setPapelRelacionamento(String papelRelacionamento) {
	this.papelRelacionamento = papelRelacionamento;
    }

    @Override
    public String toString() {
	return "(" + papelRelacionamento + "," + conceito.getNomePortugues() + "," + conceito.getNomeIngles() + ",f="+f+" ,i="+i+")";
    }

	public int getF() {
		return f;
	}

	public void setF(int f) {
		this.f = f;
	}

	public int getI() {
		return i;
	}

	public void setI(int i) {
		this.i = i;
	}

	/* Forca = log2(f + 0.5*i + 1) multiplicada pelo peso do papel da relacao */
	public void setForcaRelacao(){
		// Example: f=2, i=2 gives log2(2+1+1) = 2, then multiplied by the role weight.
		Double forcaLink=Math.log10(f+0.5*i+1)/Math.log10(2);
		Double peso=0.0;
		if(Constantes.listaPosCondicoes.containsKey(papelRelacionamento))
			peso=Constantes.listaPosCondicoes.get(papelRelacionamento);
		// The pre-condition table is checked last, so its weight wins when a role is in both
		// tables; a role in neither table gives strength 0.
		if(Constantes.listaPreCondicoes.containsKey(papelRelacionamento))
			peso=Constantes.listaPreCondicoes.get(papelRelacionamento);
	
		forcaRelacao=forcaLink*peso;
	}
	
	public Double getForcaRelacao(){
		return forcaRelacao;
	}
	
	public String getTexto(){
		String texto="";
		String complRelacao="";
		if(Constantes.listaPreCondicoes.containsKey(papelRelacionamento)){
			complRelacao = Constantes.listaPreCondicoesCompl.get(papelRelacionamento);
		}
		// Here the post-condition table is checked last, so its complement wins; a role in neither
		// table leaves the complement empty.
		if(Constantes.listaPosCondicoes.containsKey(papelRelacionamento)){
			complRelacao = Constantes.listaPosCondicoesCompl.get(papelRelacionamento);
		}
		
		if(dominio.equals("sujeito") || dominio.equals("complemento")){
			texto= " "+complRelacao+" "+conceito.getNomePortugues();
		}else{
			texto=dominio+" "+complRelacao+" "+conceito.getNomePortugues();
		}

		return texto;
	}
	
	public String getTexto2(){
		String texto="";
		String complRelacao="";
		if(Constantes.listaPreCondicoes.containsKey(papelRelacionamento)){
			complRelacao = Constantes.listaPreCondicoesCompl2.get(papelRelacionamento);
		}
		if(Constantes.listaPosCondicoes.containsKey(papelRelacionamento)){
			complRelacao = Constantes.listaPosCondicoesCompl2.get(papelRelacionamento);
		}
		
		// Same as getTexto except it uses the second complement tables and has no leading space.
		if(dominio.equals("sujeito") || dominio.equals("complemento")){
			texto= complRelacao+" "+conceito.getNomePortugues();
		}else{
			texto=dominio+" "+complRelacao+" "+conceito.getNomePortugues();
		}

		return texto;
	}

}
