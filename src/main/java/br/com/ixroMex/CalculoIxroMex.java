/*
 * Scores how strongly two concepts are related, using the roles, targets and occurrence counts of
 * their relations. One path looks both concepts up by Portuguese name in database tables, prints a
 * semicolon-separated trace line for each match and returns a weighted sum. The other path works
 * on in-memory Conceito objects, marks contributing edges on the first concept, and scales its sum
 * by the share of the second concept's condition edges that matched. Both paths sort matches into
 * four cases: same role and target, different role and same target, first concept pointing at the
 * second, and second pointing at the first. They price the first two cases through calculoVA,
 * which turns the summed f and i counts of a relation pair into a base-4 logarithm weighted by the
 * role maps in Constantes; the class keeps no fields of its own.
 */
package br.com.ixroMex;

import br.com.jdbc.ConexaoBD;
import br.com.evdenia.Aresta;
import br.com.evdenia.Conceito;
import br.com.evdenia.Relacao;
import br.com.calnovan.Constantes;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class CalculoIxroMex {
    
    /**
     * Returns the relatedness score of the concepts named c1 and c2, and prints every match with
     * idSentenca as the first column so trace lines can be tied back to a sentence. It returns 0.0
     * when either name has no concept row, and also when a SQLException stops the run before the
     * final sum, because relInf is only assigned at the end.
     */
    public static Double calculoRelInf(String idSentenca, String c1,String c2){
        
        ConexaoBD bd = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        ResultSet rs3 = null;
        
        Boolean conceitoExiste1 = false;
        Boolean conceitoExiste2 = false;
        
        // Relations per concept id: R1 holds every relation touching a c1 concept, while R2 holds
        // only the outgoing precondition relations of each c2 concept.
        Hashtable<Integer,List<Relacao>> R1 = new Hashtable<>();
        Hashtable<Integer,List<Relacao>> R2 = new Hashtable<>();
        
        Integer idConceito = 0;
        
        Integer idConceitoPre1 = 0;
        Integer idConceitoPos1 = 0;
        String papel1 = null;
        Integer fValor1 = 0;
        Integer iValor1 = 0;
        
        Integer idConceitoPre2 = 0;
        Integer idConceitoPos2 = 0;
        String papel2 = null;
        Integer fValor2 = 0;
        Integer iValor2 = 0;
        
        
        Double relInf = 0.0;
        Integer qtdRelacoes = 0;
        Integer qtdConceitos = 0;
        
        
        try {
            
            bd =  ConexaoBD.getConexao("Fulano");
            // The name is embedded as a quoted SQL literal, so escaparAspas doubles any quote in
            // it first.
            String consulta = "SELECT * FROM fenlezo.conceito where nomePortugues='"+escaparAspas(c1)+"'";
            rs1 = bd.enviarConsulta(consulta);
            // Counts rows by jumping to the last row and reading its number, then rewinds so the
            // later loop still sees every row; under JDBC this needs a scrollable result set from
            // enviarConsulta.
            rs1.last();
            qtdConceitos = rs1.getRow();
            rs1.beforeFirst();
            
            
            if(qtdConceitos>=1){
               conceitoExiste1 = true; 
            }
            
            
            consulta = "SELECT * FROM fenlezo.conceito where nomePortugues='"+escaparAspas(c2)+"'";
            rs2 = bd.enviarConsulta(consulta);
            rs2.last();
            qtdConceitos = rs2.getRow();
            rs2.beforeFirst();
            
             if(qtdConceitos>=1){
               conceitoExiste2 = true; 
            } 
             
             // When either name is unknown, prints one line whose fourth column is 0; the score
             // then stays 0.0 through the else branch.
             if(conceitoExiste1 == false || conceitoExiste2 == false){
                 System.out.println(idSentenca+";"+c1+";"+c2+";"+"0;"+"Algum conceito nao existe");
             }
             
             if(conceitoExiste1 && conceitoExiste2){
                             
                // Several rows may share a name, so each matching concept id gets its own entry. A
                // c1 relation is gathered whether the concept is its source or its target.
                while(rs1.next()){
                     
                     List<Relacao> relacoes = new ArrayList<>();                               
                     idConceito = rs1.getInt("idConceito");
                     consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre="+idConceito.toString()+" or idConceitoPos="+idConceito.toString();
                     rs3 = bd.enviarConsulta(consulta);
                     rs3.last();
                     qtdRelacoes = rs3.getRow();
                     rs3.beforeFirst();
                     
                     // A concept with no relations is reported here but still stored below with an
                     // empty list.
                     if(qtdRelacoes == 0){
                         System.out.println(idSentenca+";"+c1+";"+c2+";"+"0;"+"Nao existem relacoes para "+c1);
                     }
                     
                     while(rs3.next()){
                         idConceitoPre1 = rs3.getInt("idConceitoPre");
                         idConceitoPos1 = rs3.getInt("idConceitoPos");
                         papel1 = rs3.getString("papel");
                         fValor1 = rs3.getInt("f");
                         iValor1 = rs3.getInt("i");
                         
                         Relacao relacao = new Relacao(idConceitoPre1, idConceitoPos1, papel1, fValor1, iValor1);//adiciona cada linha como uma relacao 
                         relacoes.add(relacao);//adiciona a lista de relacoes
                     }
                     
                     rs3.close();
                     R1.put(idConceito, relacoes);//write into R1
                 }
                 rs1.close();
                             
                while(rs2.next()){                               
                     List<Relacao> relacoes = new ArrayList<>();                               
                     idConceito = rs2.getInt("idConceito");
                     // For c2, only relations with the concept as source are read, and the role
                     // check below keeps just those whose role is a key of the precondition weight
                     // map.
                     consulta = "SELECT * FROM fenlezo.relacionamento where idConceitoPre="+idConceito.toString();
                     rs3 = bd.enviarConsulta(consulta);
                     rs3.last();
                     qtdRelacoes = rs3.getRow();
                     rs3.beforeFirst();
                     
                     if(qtdRelacoes == 0){
                         System.out.println(idSentenca+";"+c1+";"+c2+";"+"0;"+"Nao existem relacoes para "+c2);
                     }
                     
                     while(rs3.next()){
                         idConceitoPre2 = rs3.getInt("idConceitoPre");
                         idConceitoPos2 = rs3.getInt("idConceitoPos");
                         papel2 = rs3.getString("papel");
                         fValor2 = rs3.getInt("f");
                         iValor2 = rs3.getInt("i");
                         
                         if(Constantes.listaPreCondicoes.containsKey(papel2)){
                             Relacao relacao = new Relacao(idConceitoPre2, idConceitoPos2, papel2, fValor2, iValor2);//adiciona cada linha como uma relacao 
                             relacoes.add(relacao);//adiciona a lista de relacoes
                         } 
                         
                     }
                     
                     rs3.close();
                     R2.put(idConceito, relacoes);//write into R2
                 }
                
                
                Double relInf1 = 0.0;
                Double relInf2 = 0.0;
                Double relInf3 = 0.0;
                Double relInf4 = 0.0;
                
                
                // Each c2 concept id drives a full pass: case 3 scans every c1 relation, then
                // every kept c2 relation is paired with every c1 relation.
                Set<Integer> chaves2 = R2.keySet();
                
                //percorre as chaves
                for (Integer idConceito2: chaves2) {
                    List<Relacao> relacoes2 = R2.get(idConceito2);//pega a lista de relacoes de cada idConceito
                    // Case 3 is a c1 relation pointing to c2, summed once, whether or not c2 has
                    // relations of its own; no c2 relation takes part, so papel2 is left empty.
                    for (List<Relacao> relacoes1 : R1.values()) {
                        for (Relacao r1 : relacoes1) {
                            // Because this runs once per c2 id, a c1 relation is summed under each
                            // c2 concept it targets.
                            if(idConceito2.equals(r1.getIdConceitoPos())){
                               relInf3+=r1.getForcaRelacao();
                               // Trace columns are sentence, c1, c2, case number, c1 role, c2
                               // role, target name and the running total of that case.
                               System.out.println(idSentenca+";"+c1+";"+c2+";"+3+";"+r1.getPapel()+";;"+c2+";"+relInf3.toString());
                            }
                        }
                    }
                    //percorre as relacoes do IdConceito2
                    for (Relacao r2 : relacoes2) {
                        
                        Set<Integer> chaves1 = R1.keySet();
                        
                        //percorre as chaves
                        for (Integer idConceito1: chaves1) {
                            List<Relacao> relacoes1 = R1.get(idConceito1);//pega a lista de relacoes de cada idConceito                                                   
                            
                            for (Relacao r1 : relacoes1) {
                                papel2 = r2.getPapel();
                                papel1 = r1.getPapel();  
                                idConceitoPos2 = r2.getIdConceitoPos();
                                idConceitoPos1 = r1.getIdConceitoPos();  
                                
                                // Looks up the name of the c1 relation's target for the trace,
                                // with one query per relation pair whether or not the pair
                                // matches. rs1 is reused here after the c1 rows have been closed.
                                consulta = "SELECT * FROM fenlezo.conceito where idConceito="+idConceitoPos1.toString();
                                rs1 = bd.enviarConsulta(consulta);
                                rs1.next();
                                String nomeConceito = rs1.getString("nomePortugues");
                                rs1.close();
                                
                                // Case 1 adds calculoVA of the pair when roles and target ids are
                                // equal; case 2 below takes the same target with different roles,
                                // so a pair lands in at most one of the two.
                                if(papel2.equals(papel1) && idConceitoPos2.equals(idConceitoPos1)){
                                   relInf1+=calculoVA(r1,r2);
                                   System.out.println(idSentenca+";"+c1+";"+c2+";"+1+";"+papel1+";"+papel2+";"+nomeConceito+";"+relInf1.toString());
                                }
                                
                                if(papel2.equals(papel1) == false && idConceitoPos2.equals(idConceitoPos1)){
                                   relInf2+=calculoVA(r1,r2);
                                   System.out.println(idSentenca+";"+c1+";"+c2+";"+2+";"+papel1+";"+papel2+";"+nomeConceito+";"+relInf2.toString());
                                }
                                
                                // Case 4 is a c2 relation pointing to c1. It is summed once, at the
                                // first relation of that c1 concept.
                                if(idConceito1.equals(idConceitoPos2) && r1 == relacoes1.get(0)){
                                   // The amount is the c2 relation's own strength; a c1 concept
                                   // whose list is empty never reaches this branch.
                                   relInf4+=r2.getForcaRelacao();
                                   System.out.println(idSentenca+";"+c1+";"+c2+";"+4+";"+papel1+";"+papel2+";"+nomeConceito+";"+relInf4.toString());
                                }
                                
                                
                            } 
                            
                        }
                    }
                }
                
                relInf = 0.0;
                // Case 1 counts twice, case 2 once, and cases 3 and 4 three times. For example,
                // sums of 1.0, 0.5, 0.4 and 0.2 give 2.0 + 0.5 + 1.2 + 0.6 = 4.3.
                relInf = relInf1*2 + relInf2*1 + relInf3*3 + relInf4*3;
             }
             else{
                 relInf = 0.0;
             }

             // These closes run on both branches; rs1 may already be closed, which JDBC treats as
             // a no-op, and rs3 is null when no c1 row was read.
             rs1.close();
             rs2.close();
             if(rs3 != null){
                 rs3.close();
             }
                         
             
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // Two blank lines separate this call's trace from the next.
        System.out.println();
        System.out.println();
        return relInf;
        
    }
    
    // duplica as aspas simples para que o valor nao encerre o literal SQL
    private static String escaparAspas(String valor){
        // A null value is returned as null, which the caller's string concatenation turns into the
        // text null inside the quotes.
        if(valor == null){
            return null;
        }
        return valor.replace("'", "''");
    }
    
    /**
     * In-memory variant. It scores c1 against c2 and, as a side effect, adds to c1's selected
     * edges each c1 edge that contributed a positive amount in cases 1 to 3. Here cases 3 and 4
     * weigh 5 instead of 3, and the sum is scaled by the match share computed near the end.
     */
    public static Double calculoRelInf(Conceito c1,Conceito c2){
        
        Set<Aresta> PRE1 = c1.getPreCondicoes();
        Set<Aresta> POS1 = c1.getPosCondicoes();
        Set<Aresta> PRE2 = c2.getPreCondicoes();
        Set<Aresta> POS2 = c2.getPosCondicoes();
                
        Conceito conceitoR1 = new Conceito();
        String papel1 = null;
                
        Conceito conceitoR2 = new Conceito();
        String papel2 = null;
                       
        Double relInf = 0.0;
        Double relInf1 = 0.0;
        Double relInf2 = 0.0;
        Double relInf3 = 0.0;
        Double relInf4 = 0.0;     
        
        int freqC1C2 = 0;
        // Denominator for the scaling: all condition edges of c2. freqC1C2 counts case 1 pairs and
        // case 4 edges, but not case 2 or case 3 matches.
        int freqC2 = PRE2.size()+POS2.size();
                
        // Case 3 is each c1 edge pointing to c2, counted once, whether or not c2 has edges. Edges
        // outside both condition lists weigh 0.
        for (Aresta r1 : c1.getConceitosAdjacentes()) {
            // relInf serves as a scratch value here, so the positive check applies to this one
            // edge's strength before it is selected.
            if(c2.isIgual(r1.getConceito())){
               relInf = r1.getForcaRelacao();
               relInf3+=relInf;
               if(relInf > 0){
                   c1.addArestaSelecionada(r1);
               }
            }
        }
        
        // Pre edges are paired only with pre edges, and post edges only with post edges, so a pre
        // role never meets a post role in cases 1 and 2.
        for (Aresta r2 : PRE2) {
            papel2 = r2.getPapelRelacionamento();
            conceitoR2 = r2.getConceito();    
            
            for (Aresta r1 : PRE1) {                
                papel1 = r1.getPapelRelacionamento();
                conceitoR1 = r1.getConceito();  
                
                if(papel2.equals(papel1) && conceitoR2.isIgual(conceitoR1)){
                   relInf = calculoVA(r1,r2);
                   relInf1+=relInf;
                   if(relInf > 0){
                       c1.addArestaSelecionada(r1);
                   }
                   freqC1C2++;
                }  
                // Case 2 is a different role pointing to the same target.
                if(papel2.equals(papel1) == false && conceitoR2.isIgual(conceitoR1)){
                   relInf = calculoVA(r1,r2);
                   relInf2+=relInf;
                   if(relInf > 0){
                       c1.addArestaSelecionada(r1);
                   }
                }
            }    
            
            // Case 4 is checked once per c2 edge after the inner loop, so it holds even when c1
            // has no pre edges. It adds the c2 edge's strength and selects no c1 edge.
            if(c1.isIgual(conceitoR2)){                              
                    relInf4+=r2.getForcaRelacao();
                    freqC1C2++;
            }
            
        } 
        for (Aresta r2 : POS2) {
            papel2 = r2.getPapelRelacionamento();
            conceitoR2 = r2.getConceito();   
                
            for (Aresta r1 : POS1) {
                papel1 = r1.getPapelRelacionamento();
                conceitoR1 = r1.getConceito(); 
                
                if(papel2.equals(papel1) && conceitoR2.isIgual(conceitoR1)){
                   relInf = calculoVA(r1,r2);
                   relInf1+=relInf;
                   if(relInf > 0){
                       c1.addArestaSelecionada(r1);
                   }
                   freqC1C2++;
                }
                if(papel2.equals(papel1) == false && conceitoR2.isIgual(conceitoR1)){
                   relInf = calculoVA(r1,r2);
                   relInf2+=relInf;
                   if(relInf > 0){
                       c1.addArestaSelecionada(r1);
                   }
                }
                
            }           
            
            if(c1.isIgual(conceitoR2)){
                    relInf4+=r2.getForcaRelacao();
                    freqC1C2++;
            }
          
        } 
        
        Double entropia = 0.0;
        // With no c2 condition edges the factor stays 0, so the result is 0.0 even when case 3
        // found c1 edges into c2. Example: 3 counted matches over 6 c2 edges give 0.5.
        if (freqC2 != 0) {
            entropia = (double) freqC1C2 / (double) freqC2;
        }
        
        relInf = 0.0;
        
        // Example: relInf1 1.0, relInf2 0.5, relInf3 0 and relInf4 0.2 give 2.0 + 0.5 + 0 + 1.0 =
        // 3.5, which times 0.5 is 1.75.
        relInf = relInf1*2 + relInf2*1 + relInf3*5 + relInf4*5;
        relInf = relInf * entropia;
        
        return relInf; 
    }
    
    /**
     * Values a matched relation pair from the combined counts of both relations and the weights of
     * both roles.
     */
    public static Double calculoVA(Relacao r1, Relacao r2){
                
        //f :: acontecimento
        Integer fValor2 = r2.getF();
        //i :: inacontecimento
        Integer iValor2 = r2.getI();
                
        //f :: acontecimento
        Integer fValor1 = r1.getF();
        //i :: inacontecimento
        Integer iValor1 = r1.getI();
                
        String papel2 = r2.getPapel();
        String papel1 = r1.getPapel();
                
        // Base-4 logarithm of f1 + f2 + half of (i1 + i2) + 2. With all counts zero it is log4(2)
        // = 0.5, and f1 = f2 = 7 with no i gives log4(16) = 2.
        Double linkStrength = (Math.log10(fValor1 + fValor2 + 0.5*(iValor1+iValor2)+2) / Math.log10(4));
                                
        Double peso2 = 0.0;
        Double peso1 = 0.0;
                
        // A role in both maps takes the precondition weight because that lookup runs second; a
        // role in neither map weighs 0.
        if(Constantes.listaPosCondicoes.containsKey(papel1)) peso1 = Constantes.listaPosCondicoes.get(papel1);
        if(Constantes.listaPreCondicoes.containsKey(papel1)) peso1 = Constantes.listaPreCondicoes.get(papel1);
        
        if(Constantes.listaPosCondicoes.containsKey(papel2)) peso2 = Constantes.listaPosCondicoes.get(papel2);
        if(Constantes.listaPreCondicoes.containsKey(papel2)) peso2 = Constantes.listaPreCondicoes.get(papel2);                
        
        // Example: strength 2 with weights 0.5 and 1.0 gives 3.0; when both roles are unknown the
        // pair adds 0.
        Double relInf = linkStrength*(peso1+peso2);
                
        return relInf;
    }    
    
    /**
     * Same valuation for graph edges, reading the role from getPapelRelacionamento, so the
     * database and in-memory paths price a pair the same way.
     */
    public static Double calculoVA(Aresta r1, Aresta r2){
                
        //f :: acontecimento
        Integer fValor2 = r2.getF();
        //i :: inacontecimento
        Integer iValor2 = r2.getI();
                
        //f :: acontecimento
        Integer fValor1 = r1.getF();
        //i :: inacontecimento
        Integer iValor1 = r1.getI();
                
        String papel2 = r2.getPapelRelacionamento();
        String papel1 = r1.getPapelRelacionamento();
                
        Double linkStrength = (Math.log10(fValor1 + fValor2 + 0.5*(iValor1+iValor2)+2) / Math.log10(4));
                                
        Double peso1 = 0.0;
        Double peso2 = 0.0;
                
        if(Constantes.listaPosCondicoes.containsKey(papel1)) peso1 = Constantes.listaPosCondicoes.get(papel1);
        if(Constantes.listaPreCondicoes.containsKey(papel1)) peso1 = Constantes.listaPreCondicoes.get(papel1);
        
        if(Constantes.listaPosCondicoes.containsKey(papel2)) peso2 = Constantes.listaPosCondicoes.get(papel2);
        if(Constantes.listaPreCondicoes.containsKey(papel2)) peso2 = Constantes.listaPreCondicoes.get(papel2);                
        
        Double relInf = linkStrength*(peso1+peso2);
                
        return relInf;
    }
    
}
