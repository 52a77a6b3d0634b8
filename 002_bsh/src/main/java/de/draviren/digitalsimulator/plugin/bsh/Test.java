package de.draviren.digitalsimulator.plugin.bsh;

import de.draviren.digitalsimulator.dialogs.BSHPluginMethodEditor;

import de.draviren.digitalsimulator.plugin.object.ObjectPlugin;
import de.draviren.digitalsimulator.Painter;

/**
 * Pass-through gate with one input and one output, drawn as a fixed 100 by 200 box.
 */
public class Test extends ObjectPlugin
{
 final static int WIDTH = 100;

 final static int HEIGHT = 200;
  /**
   * @see ObjectPlugin#doConfigure(byte[])
   */
  public int doConfigure(byte[] data)
  {
  	
  	new BSHPluginMethodEditor("d:\\test.jar");
  	// Throws on an empty array, and a byte at 127 wraps to -128.
  	data[0]++;
    return 0;
  }

  /**
   * This method return a string which identify the plugin. Every plugin key in a container
   * must be different!
   */
  public String getKey()
  {
    return "Test";
  }
 
  /**
   * This method should return the name of the plugin. Multiple plugin's can
   * have this name.
   */
  public String getName()
  {
    return "Test";
  }

  /**
   * As the method name says, this must return the name of the programmer...
   */
  public String getProgrammerName()
  {
    return "Example Author";
  }

  /**
   * An URL to the programmers homepage...
   */
  public String getProgrammerURL()
  {
    return "http://www.plugin-author.example";
  }

  /**
   * Mail address of the programmer.
   */
  public String getProgrammerMail()
  {
    return "author@plugin-author.example";
  }

  public String getVersion()
  {
    return "0.1";
  }

  
  /**
   * @see ObjectPlugin#getLabel()
   */
  public String getLabel()
  {
    return "no label";
  }
  
  /**
   * Number of parameter need by this plugin...
   */
  public int getParamCount()
  {
    return 1;
  }

  /**
   * Minimum and maximum number of inputs.
   */
  public int[] getInputCountRange()
  {
    return new int[]{1,1};
  }

  /**
   * Minimum and maximum number of outputs.
   */
  public int[] getOutputCountRange()
  {
    return new int[]{1,1};
  }

  /**
   * Return the width and height of this gate in pixels.
   *
   * @return {width, height}
   */
  public int[] getSize(long key0, long key1)
  {
    // The keys are ignored, so every instance gets the same size.
    return new int[]{WIDTH,HEIGHT};
  }

  /**
   * Description for the plugin.
   */
  public String getDescription()
  {
    return "implements a simpple Test";
  }

  /**
   * The group for sorting the plugins.
   */
  public String getGroup()
  {
    return "ScriptObject";
  }

  /**
   * @see ObjectPlugin#calculate(int[], int[], int[], byte[])
   */
  public int  calculate(int[] input, int[] fbIn, int[] out, byte[] data)
  {
    // Needs at least one entry in input and out, which the {1,1} ranges ensure.
    out[0]=input[0];
    return 0;
  }

  /**
   * @see ObjectPlugin#paint(int, int, byte[])
   */
  public void paint(int x,int y, byte[] data)
  {
    // The box runs from (x,y) to (x+100, y-200), so it extends toward negative y, matching the
    // -HEIGHT/2 pin offsets.
    Painter.drawRect(x,y,x+WIDTH,y-HEIGHT);
  }

  /**
   * @see ObjectPlugin#onButtonClick(byte[])
   */
  public boolean onButtonClick(byte[] data)
  {
    // don't handle this click
    return false;
  }
  /**
   * @see ObjectPlugin#onButtonDblClick(byte[])
   */
  public boolean onButtonDblClick(byte[] data)
  {
    doConfigure(data);
    // handled this event
    return true;
  }
  /**
   * @see ObjectPlugin#onButtonDown(byte[])
   */
  public boolean onButtonDown(byte[] data)
  {
  	// don't handle this click
    return false;
  }
  /**
   * @see ObjectPlugin#onButtonUp(byte[])
   */
  public boolean onButtonUp(byte[] data)
  {
  	// don't handle this click
    return false;
  }
  /**
   * @see ObjectPlugin#onStartCalculate(byte[])
   */
  public void onStartCalculate(byte[] data)
  {
    //empty
  }
  /**
   * @see ObjectPlugin#onStopCalculate(byte[])
   */
  public void onStopCalculate(byte[] data)
  {
    //empty
  }
  /**
   * @see ObjectPlugin#layoutOutput(int, int, byte[])
   */
  public int[] layoutOutput( int outputCountFixed,  int outputCountCalculated, byte[] data)
  {
    int layout[] = new int[2 * outputCountCalculated];
    layout[0]     =                  WIDTH;
    // Pins are stored as x,y offset pairs, and only the first pair is set. With count 0 this
    // throws; with more than one output, the extra pins stay at offset 0,0. The output sits on the
    // right edge, halfway down (-100).
    layout[1]     =                  -HEIGHT/2;

    return layout;
  }
  /**
   * @see ObjectPlugin#layoutInput(int, int, byte[])
   */
  public int[] layoutInput(int inputCount, int outputCount, byte[] data)
  {
    int layout[] = new int[2 * inputCount];
    layout[0]     =                  0;
    // Same pair layout as the outputs, but the input sits on the left edge at x offset 0, also
    // halfway down (-100).
    layout[1]     =                  -HEIGHT/2;

    return layout;
  }
}
