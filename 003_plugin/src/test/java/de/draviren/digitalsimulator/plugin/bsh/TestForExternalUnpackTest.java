/*
 * Checks what TestForExternalUnpack answers with its static CODE snippet fields as they stand. It
 * then sets some of them by reflection to code that throws, returns null or a wrong type, or calls
 * an unknown method, and expects each such answer to fall back to the gate's default while
 * well-typed snippets take effect.
 */
package de.draviren.digitalsimulator.plugin.bsh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.Test;

public class TestForExternalUnpackTest
{
	private final TestForExternalUnpack gate = new TestForExternalUnpack();

	/**
	 * What the host's canvas printed while the gate painted at x,y.
	 */
	static String painted(TestForExternalUnpack gate, int x, int y)
	{
		PrintStream console = System.out;
		ByteArrayOutputStream drawn = new ByteArrayOutputStream();
		System.setOut(new PrintStream(drawn, true));
		try
		{
			gate.paint(x, y, new byte[1]);
		}
		finally
		{
			System.setOut(console);
		}
		// trim drops the line separator after the last println, so one rectangle compares as a
		// bare string and two are joined by %n.
		return drawn.toString().trim();
	}

	@Test
	public void answersFromItsSnippetsElseFromItsDefaults()
	{
		assertEquals("TestForExternalUnpack_x|TestForExternalUnpack|Jane Doe|http://www.plugin-author.example|author@plugin-author.example|0.1|no label|implements a simpple TestForExternalUnpack|ScriptObject",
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
		// Two rectangles at 10,300: 110,100 is x + 100, y - 200 and 90,220 is x + 80, y - 80.
		assertEquals(String.format("drawRect(10, 300, 110, 100)%ndrawRect(10, 300, 90, 220)"), painted(gate, 10, 300));
	}

	@Test
	public void aSnippetThatGivesNothingFailsOrGivesTheWrongTypeFallsBackToTheDefault() throws Exception
	{
		try
		{
			snippet("getNameCODE", "throw new Exception(\"broken\");");
			snippet("getVersionCODE", "return 2;");
			snippet("getGroupCODE", "return null;");
			// Unlike the three above, this snippet and onButtonClickCODE return usable values, so
			// their results must win over the defaults.
			snippet("getSizeCODE", "return new int[]{10, 20};");
			snippet("calculateCODE", "undefinedMethod();");
			snippet("onButtonClickCODE", "return true;");
			assertEquals("TestForExternalUnpack", gate.getName());
			assertEquals("0.1", gate.getVersion());
			assertEquals("ScriptObject", gate.getGroup());
			assertArrayEquals(new int[]{10, 20}, gate.getSize(0, 0));
			int[] out = new int[1];
			gate.calculate(new int[]{3}, new int[1], out, new byte[1]);
			assertArrayEquals(new int[]{3}, out);
			assertEquals(true, gate.onButtonClick(new byte[1]));
		}
		finally
		{
			// The fields are static and so shared by every instance and test; each one changed
			// above is overwritten again even when an assertion fails.
			for (String name : new String[]{"getNameCODE", "getVersionCODE", "getGroupCODE", "getSizeCODE", "calculateCODE", "onButtonClickCODE"})
				snippet(name, "");
		}
	}

	private static void snippet(String name, String code) throws Exception
	{
		Field field = TestForExternalUnpack.class.getDeclaredField(name);
		field.setAccessible(true);
		// The null receiver works only because the field is static.
		field.set(null, code);
	}
}
