package de.draviren.digitalsimulator.db;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The database connection of the persistence classes. The JDBC URL, user and password are the
 * system properties db.url, db.user and db.password; the default is an embedded H2 database in
 * the file wiring.mv.db of the working folder. Tables missing from the database are made from
 * schema.sql.
 */
public class ConnectionManager
{
	private static ConnectionManager valid;

	private final Connection connection;

	private ConnectionManager(Connection connection)
	{
		this.connection = connection;
	}

	/**
	 * @return the open connection, opened on first use and again once closed.
	 */
	public static synchronized ConnectionManager getValid() throws Exception
	{
		if (valid == null || valid.connection.isClosed())
		{
			Connection connection = DriverManager.getConnection(System.getProperty("db.url", "jdbc:h2:./wiring"),
				System.getProperty("db.user", "sa"), System.getProperty("db.password", ""));
			try (InputStream in = ConnectionManager.class.getResourceAsStream("schema.sql");
				Statement stmt = connection.createStatement())
			{
				for (String table : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";"))
					if (!table.isBlank())
						stmt.executeUpdate(table);
			}
			valid = new ConnectionManager(connection);
		}
		return valid;
	}

	/**
	 * @param name tags the statement's errors in the trace.
	 */
	public SaveStatement createStatement(String name) throws SQLException
	{
		return new SaveStatement(name, connection);
	}
}
