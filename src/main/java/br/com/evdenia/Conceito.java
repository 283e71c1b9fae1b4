package br.com.evdenia;

import br.com.jdbc.ConexaoBD;
import br.com.calnovan.Constantes;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

public class Conceito {
    
	/* Contador para geracao automatico dos IDs */
	private static int count = 1;

	/* Identificador do Conceito */
	private long id;

	/* Nome do conceito em Ingles */
	private String nomeIngles;

	/* Nome do conceito em Portugues */
	private String nomePortugues;

	/* Lista dos conceitos Portugueses adjacentes */
	private Set<Aresta> conceitosAdjacentes;

    /* Lista dos conceitos selecionados portugueses adjacentes */
    private Set<Aresta> relacoesSelecionadas;
	
	/**
	 * Valor medido em relacao ao Inf_max para fins de intercao conceito x
	 * sentencao
	 */
	private Double relInfMax;

	/**
	 * Construtor com o nome do conceito em Ingles e seu equivalente em
	 * Portugues.
	 * 
	 * @param nomeIngles
	 * @param nomePortuges
	 */
	public Conceito(String nomeIngles, String nomePortuges) {
		super();
		this.setNomeIngles(nomeIngles);
		this.setNomePortugues(nomePortuges);
		this.setId(count);
		count += 1;
		this.conceitosAdjacentes = new HashSet<Aresta>();
		this.relacoesSelecionadas = new HashSet<Aresta>();
		this.relInfMax = 0.0;

	}

	/**
	 * Construtor usando apenas um nome para Ingles e Portugues
	 * 
	 * @param nomeIngles
	 */
	public Conceito(String nomeIngles) {

		this(nomeIngles, nomeIngles);

	}

	/**
	 * Construtor vazio. Para quando os dados do conceito forem ser lidos de um
	 * banco de dados.
	 */
	public Conceito() {

	}

	/**
	 * Construtor que ja realiza a integracao com BD informando o ID e Nome
	 * Portugues/Ingles
	 * 
	 */
	public Conceito(long id, String nomePortuges, String nomeIngles) {

		this.setId(id);
		this.setNomePortugues(nomePortuges);
		this.setNomeIngles(nomeIngles);
		this.conceitosAdjacentes = new HashSet<Aresta>();
		this.relacoesSelecionadas = new HashSet<Aresta>();
		this.relInfMax = 0.0;
	}
	
	/**
	 * Metodo que ja realiza a integracao com BD
	 * 
	 * @return false - quando nao foi possivel achar nenhuma ligacao.
	 */
	public boolean populaArestasBD(int paramF, GrafoConceitos grafoConceitos) {

		if (this.conceitosAdjacentes == null)
			this.conceitosAdjacentes = new HashSet<Aresta>();
		
		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;
		Aresta aresta = null;
		String consulta = "";
		if (paramF == 0)
			consulta= "SELECT * FROM fenlezo.relacionamento WHERE idConceitoPre = "+ this.getId();
		else
			consulta= "SELECT * FROM fenlezo.relacionamento WHERE idConceitoPre = "+ this.getId()+" and f >= 1";

		/* Obtendo uma Conexao para o BD */
		conexaoBD = ConexaoBD.getConexao("Carla");
		try {
			/* Enviando a consulta e recebendo os resultados (no maximo 1000) */
			resultSet = conexaoBD.enviarConsulta(consulta);
			int cont = 1;
			while (resultSet.next() && cont <= 1000) {
				Conceito conceitoRelacionado = new Conceito();
				Long idConceitoPos = resultSet.getLong("idConceitoPos");
				
				if (grafoConceitos.pertenceGrafo(idConceitoPos))
					conceitoRelacionado = grafoConceitos.getConceito(idConceitoPos);
				else{
					conceitoRelacionado = getConceitoBD(resultSet.getLong("idConceitoPos"));
					grafoConceitos.addConceito(conceitoRelacionado);
					conceitoRelacionado.populaArestasBD(paramF); 
				}
				
				aresta = new Aresta(resultSet.getString("papel"),conceitoRelacionado, resultSet.getInt("f"), resultSet.getInt("i"));

				/* Lembrar de otimizar essa inclusao */
				this.conceitosAdjacentes.add(aresta);
				cont++;
			}

			/* Fechando o resultado */
			resultSet.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (this.conceitosAdjacentes.isEmpty())
			return false;
		else
			return true;
	}

	/**
	 * Metodo que ja realiza a integracao com BD
	 * 
	 * @return false - quando nao foi possivel achar nenhuma ligacao.
	 */
	public boolean populaArestasBD(int paramF) {
		
		if (this.conceitosAdjacentes == null)
			this.conceitosAdjacentes = new HashSet<Aresta>();

		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;
		Aresta aresta = null;
		String consulta = "";
		if (paramF == 0)
			consulta= "SELECT * FROM fenlezo.relacionamento WHERE idConceitoPre = "+ this.getId();
		else
			consulta= "SELECT * FROM fenlezo.relacionamento WHERE idConceitoPre = "+ this.getId()+" and f >= 1";

		/* Obtendo uma Conexao para o BD */
		conexaoBD = ConexaoBD.getConexao("Carla");
		try {
			/* Enviando a consulta e recebendo os resultados (no maximo 1000) */
			resultSet = conexaoBD.enviarConsulta(consulta);
			int cont = 1;
			while (resultSet.next() && cont <= 1000) {
				aresta = new Aresta(resultSet.getString("papel"),
						getConceitoBD(resultSet.getLong("idConceitoPos")),resultSet.getInt("f"), resultSet.getInt("i"));

				/* Lembrar de otimizar essa inclusao */
				this.conceitosAdjacentes.add(aresta);
				cont++;
			}

			/* Fechando o resultado */
			resultSet.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (this.conceitosAdjacentes.isEmpty())
			return false;
		else
			return true;
	}

	public boolean populaTodasArestasBD() {

		if (this.conceitosAdjacentes == null)
			this.conceitosAdjacentes = new HashSet<Aresta>();

		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;
		Aresta aresta = null;
		String consulta = "SELECT * FROM fenlezo.relacionamento WHERE idConceitoPre = "
				+ this.getId();

		/* Obtendo uma Conexao para o BD */
		conexaoBD = ConexaoBD.getConexao("Carla");
		try {
			/* Enviando a consulta e recebendo os resultados */
			resultSet = conexaoBD.enviarConsulta(consulta);
			while (resultSet.next()) {
				aresta = new Aresta(resultSet.getString("papel"),getConceitoBD(resultSet.getLong("idConceitoPos")), resultSet.getInt("f"), resultSet.getInt("i"));

				/* Lembrar de otimizar essa inclusao */
				this.conceitosAdjacentes.add(aresta);
			}

			/* Fechando o resultado */
			resultSet.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (this.conceitosAdjacentes.isEmpty())
			return false;
		else
			return true;

	}

	/**
	 * Metodo estatico para obter o Id, Nome em Portugues e Ingles de um
	 * conceito passado como parametro.
	 * 
	 * @param nomePortuges
	 *            conceito
	 * @return conceitoDados
	 */
	public static Conceito getConceitoBD(String nomePortuges) {
		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;
		Conceito conceito = null;
		/* Aspas simples duplicadas para nao quebrar o literal SQL */
		String nomeEscapado = nomePortuges == null ? null : nomePortuges.replace("'", "''");
		String consulta = "SELECT * FROM fenlezo.conceito WHERE nomePortugues = '"
				+ nomeEscapado + "'";

		try {
			/* Obtendo uma Conexao para o BD */
			conexaoBD = ConexaoBD.getConexao("Carla");
			/* Enviando a consulta e recebendo os resultados */
			resultSet = conexaoBD.enviarConsulta(consulta);
			while (resultSet.next()) {
				conceito = new Conceito(resultSet.getLong("idConceito"),resultSet.getString("nomePortugues"), resultSet.getString("nomeIngles"));
			}
			resultSet.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return conceito;

	}
	
	/**
	 * Metodo estatico para obter o Id, Nome em Portugues e Ingles de um
	 * conceito passado como parametro (id).
	 * 
	 * @param id
	 *            conceito
	 * @return conceitoDados
	 */
	public static Conceito getConceitoBD(long id) {
		ConexaoBD conexaoBD = null;
		ResultSet resultSet = null;
		Conceito conceito = null;
		String consulta = "SELECT * FROM fenlezo.conceito WHERE idConceito = "
				+ id;

		try {
			/* Obtendo uma Conexao para o BD */
			conexaoBD = ConexaoBD.getConexao("Carla");
			/* Enviando a consulta e recebendo os resultados */
			resultSet = conexaoBD.enviarConsulta(consulta);
			while (resultSet.next()) {
				conceito = new Conceito(resultSet.getInt("idConceito"),resultSet.getString("nomePortugues"), resultSet.getString("nomeIngles"));
			}
			resultSet.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return conceito;

	}

	/**
	 * Adiciona uma aresta
	 */
	public void addAresta(Aresta aresta) {
		this.conceitosAdjacentes.add(aresta);
	}

	/* Remove uma aresta */
	public void removeAresta(Aresta aresta) {
		this.conceitosAdjacentes.remove(aresta);
	}

	/* Remove todas as arestas */
	public void removeAllArestas() {
		this.conceitosAdjacentes.clear();
	}

	/* Metodo para retornar o nome em Ingles */

	public String getNomeIngles() {
		return nomeIngles;
	}

	/* Metodo para atualizar o nome em Ingles */
	public void setNomeIngles(String nomeIngles) {
		this.nomeIngles = nomeIngles;
	}

	/**
	 * Retorna todos os conceitos adjacentes (as arestas)
	 */
	public Set<Aresta> getConceitosAdjacentes() {
		return this.conceitosAdjacentes;
	}

	/**
	 * Retorna todos as arestas consideradas PRE-CONDICOES
	 */
	public Set<Aresta> getPreCondicoes() {
		Set<Aresta> preCondicoes = new HashSet<Aresta>();
		for (Aresta aresta : this.conceitosAdjacentes) {
			if (Constantes.listaPreCondicoes.containsKey(aresta.getPapelRelacionamento()))
				preCondicoes.add(aresta);
		}
		return preCondicoes;
	}
	
	/**
	 * Retorna todos as arestas consideradas POS-CONDICOES
	 */
	public Set<Aresta> getPosCondicoes() {
		Set<Aresta> posCondicoes = new HashSet<Aresta>();
		for (Aresta aresta : this.conceitosAdjacentes) {
			if (Constantes.listaPosCondicoes.containsKey(aresta.getPapelRelacionamento()))
				posCondicoes.add(aresta);
		}
		return posCondicoes;
	}

    /* Adiciona a aresta como selecionada */
    public void addArestaSelecionada(Aresta aresta) {
        this.relacoesSelecionadas.add(aresta);
    }

    /* Remove a aresta das selecionadas */
    public void removeArestaSelecionada(Aresta aresta) {
        this.relacoesSelecionadas.remove(aresta);
    }

    /* Metodo para retornar todas as relacoes selecionadas do conceito */
    public Set<Aresta> getRelacoesSelecionadas() {
        return relacoesSelecionadas;
    }

    /* Metodo para atualizar o conjunto de relacoes selecioanadas do conceito */
    public void setRelacoesSelecionadas(Set<Aresta> relacoesSelecionadas) {
        this.relacoesSelecionadas = relacoesSelecionadas;
    }

	/**********************************************************************
	 * Retornar o ID do conceito
	 **********************************************************************/
	public long getId() {
		return id;
	}

	/**********************************************************************
	 * Atualizar o ID do conceito
	 **********************************************************************/
	public void setId(long id) {
		this.id = id;
	}

	public Double getRelInfMax() {
		return relInfMax;
	}

	public void setRelInfMax(double relInfMax) {
		this.relInfMax = relInfMax;
	}

	/**********************************************************************
	 * Retornar o nome em Portugues do conceito
	 **********************************************************************/
	public String getNomePortugues() {
		return nomePortugues;
	}

	/***********************************************************************
	 * Atualizar o nome em Portugues do conceito
	 **********************************************************************/
	public void setNomePortugues(String nomePortugues) {
		this.nomePortugues = nomePortugues;
	}

	/**********************************************************************
	 * imprime o ID, Nomes em Ingles e Portugues e quais as arestas
	 **********************************************************************/
	@Override
	public String toString() {
		String saida = "(" + this.id + "," + this.nomePortugues + ","
				+ this.nomeIngles + ") ->";

		if (this.conceitosAdjacentes != null) {
			for (Aresta aresta : this.conceitosAdjacentes) {
				saida = saida + aresta + "-";
			}
			if (this.conceitosAdjacentes.isEmpty())
				return saida.substring(0, saida.length() - 2);
		}

		return saida.substring(0, saida.length() - 1);
	}

	/**
	 * imprime os dados do conceito de origem e todas as ligacoes
	 */
	public void imprimeArestas() {

		String saida = "(" + this.id + "," + this.nomePortugues + ","
				+ this.nomeIngles + ") ->";
		System.out.println("-->" + saida);
		if (this.conceitosAdjacentes != null) {
			for (Aresta aresta : this.conceitosAdjacentes) {
				System.out.println("-->" + aresta);
			}
			if (this.conceitosAdjacentes.isEmpty())
				System.out.println("--> Nao possui PRE ou POS");
		}
		System.out.println();
	}

    /**
     * imprime os dados do conceito de origem e suas ligacoes especificadas como parametro
     */
    public void imprimeArestas(Set<Aresta> arestas) {

        String saida = "(" + this.id + "," + this.nomePortugues + ","
                + this.nomeIngles + ") ->";
        System.out.println("-->" + saida);
        if (arestas != null) {
            for (Aresta aresta : arestas) {
                System.out.println("-->" + aresta);
            }
            if (arestas.isEmpty())
                System.out.println("--> Nao possui PRE ou POS");
        }
        System.out.println();
    }

	/*
	 * @param c: Conceito para comparacao
	 * 
	 * @return boolean
	 */
	public Boolean isIgual(Conceito c) {
		if (c.getId() == this.id)
			return true;
		else
			return false;
	}

}
