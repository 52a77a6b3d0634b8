package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.db.ConnectionManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

/**
 * Empties every table before each test, on the database that db.url names, and inserts the rows
 * that no class of the library writes.
 */
abstract class DbTestSupport
{
	private static final String[] TABLES = {"ElectricObject", "ObjectLayout", "CaseLayout", "ElectricCase", "CasePin", "ObjectPin",
		"Object2Case", "ObjectPin2CasePin", "CaseDependency", "DependencyPin", "RelatedObject", "MacroPinMapping"};

	@Before
	public void emptyTables() throws Exception
	{
		ConnectionManager.getValid();
		try (Connection c = connect(); Statement s = c.createStatement())
		{
			for (String table : TABLES)
				s.executeUpdate("DELETE FROM " + table);
		}
	}

	private static Connection connect() throws Exception
	{
		return DriverManager.getConnection(System.getProperty("db.url"), "sa", "");
	}

	/**
	 * Inserts a row of the given values, in the order of the table's columns in schema.sql.
	 */
	static void insert(String table, String... values) throws Exception
	{
		try (Connection c = connect();
			PreparedStatement s = c.prepareStatement("INSERT INTO " + table + " VALUES (" + "?, ".repeat(values.length - 1) + "?)"))
		{
			for (int i = 0; i < values.length; i++)
				s.setString(i + 1, values[i]);
			s.executeUpdate();
		}
	}

	/**
	 * Runs one statement on the database, beside the library's own connection.
	 */
	static void execute(String sql) throws Exception
	{
		try (Connection c = connect(); Statement s = c.createStatement())
		{
			s.executeUpdate(sql);
		}
	}

	/**
	 * The ids of the rows in a list, in order.
	 */
	static List<String> ids(List rows) throws Exception
	{
		List<String> result = new ArrayList<>();
		for (Object row : rows)
			result.add((String) row.getClass().getMethod("getId").invoke(row));
		return result;
	}
}
