package de.draviren.digitalsimulator;

/**
 * Stand-in for the host application's log: every entry goes to standard error.
 */
public class Trace
{
	public static void error(Throwable t)
	{
		t.printStackTrace();
	}

	public static void error(String message)
	{
		System.err.println("ERROR " + message);
	}

	public static void info(String message)
	{
		System.err.println("INFO " + message);
	}
}
