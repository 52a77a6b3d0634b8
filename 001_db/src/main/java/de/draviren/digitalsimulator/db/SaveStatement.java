package de.draviren.digitalsimulator.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * One statement of the persistence classes; its errors carry the statement's name.
 */
public class SaveStatement
{
	private final String name;
	private final Connection connection;
	private Statement statement;

	SaveStatement(String name, Connection connection) throws SQLException
	{
		this.name = name;
		this.connection = connection;
		this.statement = connection.createStatement();
	}

	public int executeUpdate(String sql) throws SQLException
	{
		try
		{
			return statement.executeUpdate(sql);
		}
		catch (SQLException e)
		{
			throw tagged(e);
		}
	}

	public ResultSet executeQuery(String sql) throws SQLException
	{
		try
		{
			return statement.executeQuery(sql);
		}
		catch (SQLException e)
		{
			throw tagged(e);
		}
	}

	/**
	 * Runs a query whose ? marks take the given values in order.
	 */
	public ResultSet executeQuery(String sql, String... values) throws SQLException
	{
		try
		{
			statement.close();
			PreparedStatement prepared = connection.prepareStatement(sql);
			statement = prepared;
			for (int i = 0; i < values.length; i++)
				prepared.setString(i + 1, values[i]);
			return prepared.executeQuery();
		}
		catch (SQLException e)
		{
			throw tagged(e);
		}
	}

	/**
	 * Closes the statement and the result set it gave.
	 */
	public void close() throws SQLException
	{
		statement.close();
	}

	private SQLException tagged(SQLException e)
	{
		return new SQLException(name + ": " + e.getMessage(), e.getSQLState(), e);
	}
}
