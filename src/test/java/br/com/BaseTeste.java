package br.com;

import br.com.jdbc.ConexaoBD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;

/**
 * Base dos testes: schema novo a cada teste, arquivos do exemplo copiados para a pasta de
 * trabalho (target/trabalho) e a saida padrao capturada quando o job imprime nela.
 */
public abstract class BaseTeste {

	private static final Path EXEMPLO = Paths.get(System.getProperty("basedir"), "exemplo");
	private final PrintStream saidaOriginal = System.out;
	private ByteArrayOutputStream saida;

	@Before
	public void recriaSchema() throws Exception {
		ConexaoBD conexaoBD = ConexaoBD.getConexao("teste");
		conexaoBD.enviarComando("DROP SCHEMA IF EXISTS fenlezo CASCADE");
		conexaoBD.enviarComando(new String(getClass().getResourceAsStream("/fenlezo.sql").readAllBytes(), StandardCharsets.UTF_8));
		new File("arquivosSaida").mkdirs();
	}

	@After
	public void restauraSaida() {
		System.setOut(saidaOriginal);
	}

	protected static void executaExemplo(String arquivoSql) throws IOException, SQLException {
		ConexaoBD.getConexao("teste").enviarComando(Files.readString(EXEMPLO.resolve(arquivoSql)));
	}

	/** Copia um arquivo de exemplo/ para o mesmo caminho, ou para destino, na pasta de trabalho. */
	protected static void copia(String arquivo, String... destino) throws IOException {
		Path alvo = Paths.get(destino.length > 0 ? destino[0] : arquivo);
		if (alvo.getParent() != null) {
			Files.createDirectories(alvo.getParent());
		}
		Files.copy(EXEMPLO.resolve(arquivo), alvo, StandardCopyOption.REPLACE_EXISTING);
	}

	protected static void escreve(String arquivo, String texto) throws IOException {
		Files.writeString(Paths.get(arquivo), texto);
	}

	protected static String le(String arquivo) throws IOException {
		return Files.readString(Paths.get(arquivo));
	}

	/** Cada linha da consulta como os valores separados por "|". */
	protected static List<String> consulta(String sql) throws SQLException {
		List<String> linhas = new ArrayList<String>();
		ResultSet resultSet = ConexaoBD.getConexao("teste").enviarConsulta(sql);
		while (resultSet.next()) {
			StringBuilder linha = new StringBuilder();
			for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
				linha.append(i > 1 ? "|" : "").append(resultSet.getString(i));
			}
			linhas.add(linha.toString());
		}
		resultSet.close();
		return linhas;
	}

	/** As relacoes (todas, ou as da condicao dada) pelo nome portugues das duas pontas, com f e i. */
	protected static List<String> relacoes(String... condicao) throws SQLException {
		return consulta("SELECT a.nomePortugues, r.papel, b.nomePortugues, r.f, r.i FROM fenlezo.relacionamento r"
				+ " JOIN fenlezo.conceito a ON a.idConceito = r.idConceitoPre"
				+ " JOIN fenlezo.conceito b ON b.idConceito = r.idConceitoPos"
				+ (condicao.length > 0 ? " WHERE " + condicao[0] : "") + " ORDER BY 1, 2, 3");
	}

	protected void capturaSaida() {
		saida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(saida, true, StandardCharsets.UTF_8));
	}

	protected String saida() {
		return saida.toString(StandardCharsets.UTF_8);
	}
}
