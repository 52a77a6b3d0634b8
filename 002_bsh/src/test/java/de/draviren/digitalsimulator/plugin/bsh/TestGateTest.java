/*
 * Checks the bsh Test gate through the ObjectPlugin interface the host uses. It covers the gate's
 * fixed identity texts, its one input and one output, and a pass-through calculation. It also
 * checks the single rectangle painted from the gate's size, and that a double-click is the only
 * handled mouse event, which raises the parameter byte by one.
 */
package de.draviren.digitalsimulator.plugin.bsh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestGateTest
{
	/**
	 * Named in full because the imported org.junit.Test annotation takes the simple name Test.
	 */
	private final de.draviren.digitalsimulator.plugin.object.ObjectPlugin gate = new de.draviren.digitalsimulator.plugin.bsh.Test();

	@Test
	public void answersCalculatesAndPaintsAsAPassThroughBox()
	{
		assertEquals("Test|Test|Example Author|http://www.plugin-author.example|author@plugin-author.example|0.1|no label|implements a simpple Test|ScriptObject",
			String.join("|", gate.getKey(), gate.getName(), gate.getProgrammerName(), gate.getProgrammerURL(), gate.getProgrammerMail(),
				gate.getVersion(), gate.getLabel(), gate.getDescription(), gate.getGroup()));
		assertEquals(1, gate.getParamCount());
		assertArrayEquals(new int[]{1, 1}, gate.getInputCountRange());
		assertArrayEquals(new int[]{1, 1}, gate.getOutputCountRange());
		assertArrayEquals(new int[]{100, 200}, gate.getSize(0, 0));
		assertArrayEquals(new int[]{0, -100}, gate.layoutInput(1, 1, new byte[1]));
		assertArrayEquals(new int[]{100, -100}, gate.layoutOutput(1, 1, new byte[1]));

		int[] out = new int[1];
		assertEquals(0, gate.calculate(new int[]{7}, new int[1], out, new byte[1]));
		assertArrayEquals(new int[]{7}, out);

		// Painter prints each rectangle to standard output, so that stream is captured, and the
		// finally restores it even when paint throws.
		PrintStream console = System.out;
		ByteArrayOutputStream drawn = new ByteArrayOutputStream();
		System.setOut(new PrintStream(drawn, true));
		try
		{
			gate.paint(10, 300, new byte[1]);
		}
		finally
		{
			System.setOut(console);
		}
		// The rectangle runs from x,y to x plus the width and y minus the height: 10 + 100 = 110
		// and 300 - 200 = 100.
		assertEquals("drawRect(10, 300, 110, 100)", drawn.toString().trim());
	}

	@Test
	public void onlyADoubleClickIsHandledAndItConfiguresTheGate()
	{
		byte[] data = {4};
		assertFalse(gate.onButtonClick(data));
		assertFalse(gate.onButtonDown(data));
		assertFalse(gate.onButtonUp(data));
		assertTrue(gate.onButtonDblClick(data));
		assertEquals(5, data[0]);
	}
}
