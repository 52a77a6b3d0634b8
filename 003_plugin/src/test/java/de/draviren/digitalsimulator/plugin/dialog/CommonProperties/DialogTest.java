/*
 * Drives the common-properties dialog in real Swing windows against a fresh temporary settings
 * file for each test. The plug-in's run or Dialog.main runs on its own thread so the test can
 * reach the window while it is open. Meanwhile the test finds the showing window, edits it on the
 * event thread, clicks a button, joins the thread and reads the file back.
 */
package de.draviren.digitalsimulator.plugin.dialog.CommonProperties;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * Needs a display: run under xvfb-run where there is none.
 */
public class DialogTest
{
	private File settings;

	@Before
	public void useFreshSettings() throws Exception
	{
		settings = File.createTempFile("settings", ".properties");
		settings.deleteOnExit();
		// Points the settings at this file for every read and write that follows.
		System.setProperty("host.config", settings.getPath());
	}

	@Test
	public void theMenuEntryOpensTheDialogAndOkStoresWhatItShows() throws Exception
	{
		// The stored 10 and 500 are expected to show as 25 and 200, and OK then writes the shown
		// values back, so GridY ends as 200.
		store("GridX", "10", "GridY", "500", "GridStyle", "Line", "Language", "German");
		DialogPlugin plugin = new DialogPlugin();
		assertEquals("MENU.ENTRY.PROPERTIES.COMMON", plugin.getMenuEntry());
		Thread host = new Thread(plugin::run);
		host.start();
		Dialog dialog = shownDialog();

		assertEquals(25, dialog.widthField.getValue());
		assertEquals(200, dialog.heightField.getValue());
		assertTrue(dialog.gridLine.isSelected());
		assertEquals("German", dialog.languages.getSelectedItem());
		assertEquals(2, dialog.languages.getItemCount());
		// Changed on the event dispatch thread, and finished before OK is clicked.
		SwingUtilities.invokeAndWait(() -> {
			dialog.widthField.setValue(35);
			dialog.gridDot.setSelected(true);
			dialog.languages.setSelectedItem("English");
		});
		click(dialog, "OK");
		// The timeout keeps a dialog that never closes from hanging the test.
		host.join(10000);

		Properties stored = stored();
		assertArrayEquals(new String[]{"35", "200", "Dot", "English"},
			new String[]{stored.getProperty("GridX"), stored.getProperty("GridY"), stored.getProperty("GridStyle"), stored.getProperty("Language")});
	}

	@Test
	public void mainOpensTheDialogShowingAnUnknownGridStyleAsDotAndCancelStoresNothing() throws Exception
	{
		store("GridStyle", "Hexagon");
		// Compared byte for byte afterwards to show Cancel left the file alone.
		byte[] before = Files.readAllBytes(settings.toPath());
		Thread main = new Thread(() -> Dialog.main(new String[0]));
		main.start();
		Dialog dialog = shownDialog();

		assertTrue(dialog.gridDot.isSelected());
		assertEquals(25, dialog.widthField.getValue());
		click(dialog, "Cancel");
		main.join(10000);
		assertArrayEquals(before, Files.readAllBytes(settings.toPath()));
	}

	private void store(String... keysAndValues) throws Exception
	{
		Properties values = new Properties();
		for (int i = 0; i < keysAndValues.length; i += 2)
			values.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		try (FileOutputStream out = new FileOutputStream(settings))
		{
			values.store(out, null);
		}
	}

	private Properties stored() throws Exception
	{
		Properties values = new Properties();
		try (FileInputStream in = new FileInputStream(settings))
		{
			values.load(in);
		}
		return values;
	}

	private static Dialog shownDialog() throws Exception
	{
		// Polls up to 200 times at 50 ms, about ten seconds; Dialog here is this package's class,
		// not java.awt.Dialog, which is not imported.
		for (int tries = 0; tries < 200; tries++)
		{
			for (Window window : Window.getWindows())
				if (window instanceof Dialog && window.isShowing())
					return (Dialog) window;
			Thread.sleep(50);
		}
		throw new AssertionError("the dialog was not shown");
	}

	private static void click(Container container, String text) throws Exception
	{
		for (Component component : container.getComponents())
		{
			// Searches depth first and clicks every button with that text, not only the first.
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))
				SwingUtilities.invokeAndWait(((AbstractButton) component)::doClick);
			else if (component instanceof Container)
				click((Container) component, text);
		}
	}
}
