package de.draviren.digitalsimulator.db;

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
}
