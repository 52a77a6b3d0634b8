package de.draviren.digitalsimulator.ui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * Stand-in for the host application's gradient divider: a component painted with a horizontal
 * gradient from the first colour to the second.
 */
public class HGradient extends JComponent
{
	private final Color from;
	private final Color to;

	public HGradient(Color from, Color to)
	{
		this.from = from;
		this.to = to;
	}

	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setPaint(new GradientPaint(0, 0, from, getWidth(), 0, to));
		g2.fillRect(0, 0, getWidth(), getHeight());
	}
}
