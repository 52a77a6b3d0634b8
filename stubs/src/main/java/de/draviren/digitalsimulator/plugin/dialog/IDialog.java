package de.draviren.digitalsimulator.plugin.dialog;

/**
 * Stand-in for the host application's dialog plug-in: the host shows the text of getMenuEntry
 * (an I18N key) as a menu entry and calls run when it is chosen.
 */
public interface IDialog
{
	String getId();

	String getMenuEntry();

	void run();
}
