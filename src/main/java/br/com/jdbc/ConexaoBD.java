package br.com.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Conexao unica com o BD do fenlezo. Os dados da conexao (url, usuario e senha) vem do arquivo
 * conexaoBD.properties do class path. A conexao e aberta no primeiro uso e aberta de novo apos
 * fechaConexao().
 */
public class ConexaoBD {

	private static ConexaoBD conexaoBD;

	private Connection conexao;

	private ConexaoBD(Connection conexao) {
		this.conexao = conexao;
	}

	/**
	 * Devolve a conexao compartilhada; o nome de quem pede nao muda a conexao.
	 */
	public static ConexaoBD getConexao(String usuario) {
		try {
			if (conexaoBD == null || conexaoBD.conexao.isClosed()) {
				Properties propriedades = new Properties();
				try (InputStream entrada = ConexaoBD.class.getResourceAsStream("/conexaoBD.properties")) {
					propriedades.load(entrada);
				}
				conexaoBD = new ConexaoBD(DriverManager.getConnection(propriedades.getProperty("url"),
						propriedades.getProperty("usuario"), propriedades.getProperty("senha")));
			}
			return conexaoBD;
		} catch (SQLException | IOException e) {
			throw new IllegalStateException("Nao foi possivel conectar ao BD", e);
		}
	}

	/**
	 * Envia uma consulta; o resultado pode ser percorrido em qualquer direcao.
	 */
	public ResultSet enviarConsulta(String consulta) throws SQLException {
		Statement comando = conexao.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		comando.closeOnCompletion();
		return comando.executeQuery(consulta);
	}

	public void enviarComando(String comando) throws SQLException {
		try (Statement statement = conexao.createStatement()) {
			statement.execute(comando);
		}
	}

	public static void fechaConexao() {
		if (conexaoBD != null) {
			try {
				conexaoBD.conexao.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			conexaoBD = null;
		}
	}
}
