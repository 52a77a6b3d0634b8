package de.draviren.digitalsimulator.plugin.object;

/**
 * Stand-in for the host application's base of object plug-ins (gates): the host asks a gate for
 * its identity, size and pins, calculates it, paints it and hands it mouse events. data is the
 * gate's parameter memory.
 */
public abstract class ObjectPlugin
{
	public abstract String getKey();

	public abstract String getName();

	public abstract String getProgrammerName();

	public abstract String getProgrammerURL();

	public abstract String getProgrammerMail();

	public abstract String getVersion();

	public abstract String getLabel();

	public abstract String getDescription();

	public abstract String getGroup();

	public abstract int getParamCount();

	public abstract int[] getInputCountRange();

	public abstract int[] getOutputCountRange();

	public abstract int[] getSize(long key0, long key1);

	/**
	 * @return one x,y offset pair a pin.
	 */
	public abstract int[] layoutInput(int inputCount, int outputCount, byte[] data);

	public abstract int[] layoutOutput(int outputCountFixed, int outputCountCalculated, byte[] data);

	public abstract void onStartCalculate(byte[] data);

	public abstract int calculate(int[] input, int[] fbIn, int[] out, byte[] data);

	public abstract void onStopCalculate(byte[] data);

	public abstract void paint(int x, int y, byte[] data);

	/**
	 * The onButton methods return true when the gate handled the event.
	 */
	public abstract boolean onButtonClick(byte[] data);

	public abstract boolean onButtonDblClick(byte[] data);

	public abstract boolean onButtonDown(byte[] data);

	public abstract boolean onButtonUp(byte[] data);

	public abstract int doConfigure(byte[] data);
}
