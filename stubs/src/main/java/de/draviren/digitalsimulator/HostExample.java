package de.draviren.digitalsimulator;

import de.draviren.digitalsimulator.plugin.dialog.IDialog;
import de.draviren.digitalsimulator.plugin.object.ObjectPlugin;

import java.util.Arrays;

/**
 * Stand-in for the host application: a short example that does the host's part for each plug-in
 * class named on its command line, and no more.
 * <p>
 * Usage: HostExample X Y INPUTS CLASS... where the gates are painted at X,Y and calculated on the
 * comma-separated INPUTS.
 */
public class HostExample
{
	public static void main(String[] args) throws Exception
	{
		int x = Integer.parseInt(args[0]);
		int y = Integer.parseInt(args[1]);
		int[] input = Arrays.stream(args[2].split(",")).mapToInt(Integer::parseInt).toArray();
		for (int i = 3; i < args.length; i++)
		{
			Object plugin = Class.forName(args[i]).getDeclaredConstructor().newInstance();
			System.out.println("== " + args[i]);
			if (plugin instanceof ObjectPlugin)
				runGate((ObjectPlugin) plugin, x, y, input);
			if (plugin instanceof IDialog)
			{
				IDialog dialog = (IDialog) plugin;
				System.out.println("menu entry: " + I18N.get(dialog.getMenuEntry()));
				dialog.run();
			}
		}
		System.exit(0);
	}

	private static void runGate(ObjectPlugin gate, int x, int y, int[] input)
	{
		System.out.println("key: " + gate.getKey() + ", name: " + gate.getName() + ", version: " + gate.getVersion());
		System.out.println("programmer: " + gate.getProgrammerName() + ", " + gate.getProgrammerURL() + ", " + gate.getProgrammerMail());
		System.out.println("label: " + gate.getLabel() + ", description: " + gate.getDescription() + ", group: " + gate.getGroup());
		byte[] data = new byte[gate.getParamCount()];
		int[] inputs = gate.getInputCountRange();
		int[] outputs = gate.getOutputCountRange();
		System.out.println("parameters: " + data.length + ", inputs: " + Arrays.toString(inputs) + ", outputs: " + Arrays.toString(outputs));
		System.out.println("size: " + Arrays.toString(gate.getSize(x, y)));
		System.out.println("input pins: " + Arrays.toString(gate.layoutInput(inputs[0], outputs[0], data)));
		System.out.println("output pins: " + Arrays.toString(gate.layoutOutput(outputs[0], outputs[0], data)));
		int[] out = new int[outputs[0]];
		gate.onStartCalculate(data);
		gate.calculate(input, new int[data.length], out, data);
		gate.onStopCalculate(data);
		System.out.println("calculate " + Arrays.toString(input) + " gives " + Arrays.toString(out));
		gate.paint(x, y, data);
		System.out.println("click: " + gate.onButtonClick(data) + ", down: " + gate.onButtonDown(data) + ", up: " + gate.onButtonUp(data));
		System.out.println("double-click: " + gate.onButtonDblClick(data) + ", data after it: " + Arrays.toString(data));
		gate.paint(x, y, data);
	}
}
