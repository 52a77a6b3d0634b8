package de.draviren.digitalsimulator.plugin;

import java.io.File;

/**
 * Stand-in for the host application's plug-in manager.
 */
public class PluginManager
{
	/**
	 * @return the file path of the jar that the named plug-in class was loaded from.
	 */
	public static String getJarFileFromPluginClass(String className) throws Exception
	{
		Class plugin = Class.forName(className, false, Thread.currentThread().getContextClassLoader());
		return new File(plugin.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}
}
