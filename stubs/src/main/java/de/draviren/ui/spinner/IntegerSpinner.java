package de.draviren.ui.spinner;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Stand-in for the host application's number spinner: whole numbers from min to max in steps of
 * step; getValue gives the Integer shown.
 */
public class IntegerSpinner extends JSpinner
{
	public IntegerSpinner(int min, int max, int step, int value)
	{
		super(new SpinnerNumberModel(value, min, max, step));
	}
}
