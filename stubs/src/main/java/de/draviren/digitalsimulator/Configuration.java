package de.draviren.digitalsimulator;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Stand-in for the host application's settings: a properties file whose path is the system
 * property host.config (host.properties in the working folder when unset), read at each call and
 * written at each setString.
 */
public class Configuration
{
	private static Path file()
	{
		return Paths.get(System.getProperty("host.config", "host.properties"));
	}

	private static Properties load()
	{
		Properties settings = new Properties();
		try (Reader in = Files.newBufferedReader(file()))
		{
			settings.load(in);
		}
		catch (NoSuchFileException e)
		{
			// nothing stored yet
		}
		catch (IOException e)
		{
			Trace.error(e);
		}
		return settings;
	}

	public static int getInt(String key, int defaultValue)
	{
		try
		{
			return Integer.parseInt(load().getProperty(key));
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * @return the stored value, or the empty string when the key is unset.
	 */
	public static String getString(String key)
	{
		return load().getProperty(key, "");
	}

	public static synchronized void setString(String key, String value)
	{
		Properties settings = load();
		settings.setProperty(key, value);
		try (Writer out = Files.newBufferedWriter(file()))
		{
			settings.store(out, null);
		}
		catch (IOException e)
		{
			Trace.error(e);
		}
	}
}
