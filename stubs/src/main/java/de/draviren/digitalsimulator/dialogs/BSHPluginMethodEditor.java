package de.draviren.digitalsimulator.dialogs;

import de.draviren.digitalsimulator.Trace;

/**
 * Stand-in for the host application's editor of a BSH plug-in's methods, a whole screen of the
 * host: it only logs which jar it would open.
 */
public class BSHPluginMethodEditor
{
	public BSHPluginMethodEditor(String jarFile)
	{
		Trace.info("BSH method editor opened for " + jarFile);
	}
}
