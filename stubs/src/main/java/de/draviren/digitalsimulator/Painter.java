package de.draviren.digitalsimulator;

/**
 * Stand-in for the host application's canvas: each rectangle it is asked to draw is printed as
 * one line on standard output.
 */
public class Painter
{
	public static void drawRect(int x1, int y1, int x2, int y2)
	{
		System.out.println("drawRect(" + x1 + ", " + y1 + ", " + x2 + ", " + y2 + ")");
	}
}
