package de.draviren.digitalsimulator;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

/**
 * Stand-in for the host application's texts: one file i18n/LANGUAGE.properties (UTF-8) a
 * language, beside this class in its jar or folder; the setting Language picks one, English when
 * unset.
 */
public class I18N
{
	private static final String FOLDER = "i18n";

	/**
	 * @return the key's text in the configured language, or the key itself when it has none.
	 */
	public static String get(String key)
	{
		String language = Configuration.getString("Language");
		Properties texts = new Properties();
		try (InputStream in = I18N.class.getResourceAsStream("/" + FOLDER + "/" + (language.isEmpty() ? "English" : language) + ".properties"))
		{
			if (in != null)
				texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		catch (Exception e)
		{
			Trace.error(e);
		}
		return texts.getProperty(key, key);
	}

	/**
	 * @return the languages whose text files are shipped, sorted by name.
	 */
	public static List getInstalledLaguages()
	{
		List result = new ArrayList();
		try
		{
			Path source = Paths.get(I18N.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			if (Files.isDirectory(source))
				addLanguages(source.resolve(FOLDER), result);
			else
				try (FileSystem jar = FileSystems.newFileSystem(source))
				{
					addLanguages(jar.getPath(FOLDER), result);
				}
		}
		catch (Exception e)
		{
			Trace.error(e);
		}
		return result;
	}

	private static void addLanguages(Path folder, List result) throws Exception
	{
		try (Stream<Path> files = Files.list(folder))
		{
			files.map(file -> file.getFileName().toString())
				.filter(name -> name.endsWith(".properties"))
				.map(name -> name.substring(0, name.length() - ".properties".length()))
				.sorted()
				.forEach(result::add);
		}
	}
}
