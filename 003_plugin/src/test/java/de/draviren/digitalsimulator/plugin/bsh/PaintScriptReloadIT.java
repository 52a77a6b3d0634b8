/*
 * Writes a zip with a paint.bsh entry beside the packaged plug-in jar, then double-clicks the gate
 * so it reloads that script. It checks that the script's rectangle is painted ahead of the gate's
 * own, and that once the archive is gone, another double-click leaves only the gate's own
 * rectangle.
 */
package de.draviren.digitalsimulator.plugin.bsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/**
 * Runs against the packaged jar, as the host loads the plug-in, so that the .bsh_jar is looked up
 * beside it.
 */
public class PaintScriptReloadIT
{
	@Test
	public void aDoubleClickReloadsThePaintScriptFromTheArchiveBesideTheJar() throws Exception
	{
		File jar = new File(TestForExternalUnpack.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		assertTrue(jar.getName().endsWith(".jar"));
		// For example, plugin.jar gives plugin.bsh_jar in the same folder.
		File archive = new File(jar.getParent(), jar.getName().replace(".jar", ".bsh_jar"));
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive)))
		{
			zip.putNextEntry(new ZipEntry("paint.bsh"));
			zip.write("Painter.drawRect(xPos, yPos, xPos + 10, yPos - 10);".getBytes(StandardCharsets.UTF_8));
		}
		TestForExternalUnpack gate = new TestForExternalUnpack();
		try
		{
			assertTrue(gate.onButtonDblClick(new byte[1]));
			assertEquals(String.format("drawRect(0, 0, 10, -10)%ndrawRect(0, 0, 80, -80)"), TestForExternalUnpackTest.painted(gate, 0, 0));
		}
		finally
		{
			// Deleted in finally so a failed assertion leaves no archive for later runs.
			archive.delete();
		}
		assertTrue(gate.onButtonDblClick(new byte[1]));
		assertEquals("drawRect(0, 0, 80, -80)", TestForExternalUnpackTest.painted(gate, 0, 0));
	}
}
