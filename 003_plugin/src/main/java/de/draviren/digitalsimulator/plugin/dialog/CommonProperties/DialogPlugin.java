/*
 * Offers the common-properties dialog as a dialog plugin; run opens it and passes any exception to
 * Trace.
 */
package de.draviren.digitalsimulator.plugin.dialog.CommonProperties;

import de.draviren.digitalsimulator.Trace;
import de.draviren.digitalsimulator.plugin.dialog.IDialog;

/**
 * Start the common-properties dialog.
 * 
 *
 */
public class DialogPlugin implements IDialog {

	public String getId() {
		// Based on the identity hash, so the id differs between instances.
		return String.valueOf(hashCode());
	}

	public String getMenuEntry() {
		return "MENU.ENTRY.PROPERTIES.COMMON";
	}

	public void run() {
		try{
			new Dialog();
		}
		catch(Exception exc){
			Trace.error(exc);
		}
	}

}
