package de.draviren.digitalsimulator.db;

import de.draviren.digitalsimulator.Trace;

import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Base of the persistence classes, each of which stands for one row of its table.
 */
public abstract class dbObject
{
	/**
	 * Makes a value safe inside the single quotes of an SQL string: a quote is doubled, and null
	 * gives the empty string, as a missing reference is stored.
	 */
	public static String toSQL(String value)
	{
		return value == null ? "" : value.replace("'", "''");
	}

	/**
	 * Runs a query whose ? marks take the given values, on a statement of the given name.
	 * @return each row's columns as strings; empty when nothing matches or the query fails.
	 */
	protected static ArrayList<String[]> select(String name, String sql, String... values)
	{
		ArrayList<String[]> result = new ArrayList<>();
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement(name);
			try
			{
				ResultSet s = stmt.executeQuery(sql, values);
				while (s.next())
				{
					String[] row = new String[s.getMetaData().getColumnCount()];
					for (int i = 0; i < row.length; i++)
						row[i] = s.getString(i + 1);
					result.add(row);
				}
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		}
		return result;
	}
}
