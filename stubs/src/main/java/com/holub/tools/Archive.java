package com.holub.tools;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the outside archive reader that no registry serves, over java.util.zip: reads the
 * entries of a zip or jar file.
 */
public class Archive implements Closeable
{
	private final ZipFile zip;

	public Archive(String file) throws IOException
	{
		zip = new ZipFile(file);
	}

	public InputStream input_stream_for(String name) throws IOException
	{
		ZipEntry entry = zip.getEntry(name);
		if (entry == null)
			throw new FileNotFoundException(name + " is not in " + zip.getName());
		return zip.getInputStream(entry);
	}

	public void close() throws IOException
	{
		zip.close();
	}
}
