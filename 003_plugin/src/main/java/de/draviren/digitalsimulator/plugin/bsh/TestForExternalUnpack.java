/*
 * Backs a simulator object plugin with BeanShell snippets: each plugin callback evaluates its own
 * script string in one shared interpreter and returns that result, falling back to a hard-coded
 * value when the script yields null or evaluation fails. Only the key, parameter-count and paint
 * scripts have content, so the other callbacks normally return their defaults. The interpreter and
 * all scripts are static, so every instance shares them. Double-clicking runs doConfigure, which
 * replaces the paint script with text read from an archive next to the plugin jar.
 */
package de.draviren.digitalsimulator.plugin.bsh;

import bsh.EvalError;
import bsh.Interpreter;

import com.holub.tools.Archive;

import de.draviren.digitalsimulator.Painter;
import de.draviren.digitalsimulator.Trace;
import de.draviren.digitalsimulator.plugin.PluginManager;
import de.draviren.digitalsimulator.plugin.object.ObjectPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.ZipException;

public class TestForExternalUnpack extends ObjectPlugin
{
   /**
    * Default body size, used by getSize and by the pin offsets in layoutInput and layoutOutput;
    * the default paint script draws a 100 by 200 rectangle to match.
    */
   final static int WIDTH   = 100;
    final static int HEIGHT = 200;
       

    /**
     * Shared by all instances, so variables that paint sets (param, xPos, yPos) stay visible to
     * later scripts evaluated by any callback.
     */
    private static Interpreter interpreter = new Interpreter();
    
    /**
     * Evaluates to a string, so getKey returns this key rather than its own fallback unless
     * evaluation throws.
     */
    private static String getKeyCODE = "return \"TestForExternalUnpack_x\";";
    private static String getNameCODE = "";
    private static String getProgrammerNameCODE = "";
    private static String getProgrammerURLCODE = "";
    private static String getProgrammerMailCODE = "";
    private static String getVersionCODE = "";
    private static String calculateCODE = "";
    private static String getDescriptionCODE = "";
    private static String getGroupCODE = "";
    private static String getInputCountRangeCODE = "";
    private static String getLabelCODE = "";
    private static String getOutputCountRangeCODE = "";
    /**
     * The result is cast to Integer in getParamCount, so a replacement script must return an
     * int-valued object or the fallback 1 is used.
     */
    private static String getParamCountCODE = "return 1;";
    private static String getSizeCODE = "";
    private static String layoutInputCODE = "";
    private static String layoutOutputCODE = "";
    private static String onButtonClickCODE = "";
    private static String onButtonDownCODE = "";
    private static String onButtonUpCODE = "";
    private static String onStartCalculateCODE = "";
    private static String onStopCalculateCODE = "";
    /**
     * Replaced at runtime by doConfigure; xPos and yPos are bound by paint before this is
     * evaluated.
     */
    private static String paintCODE = "Painter.drawRect(xPos, yPos, xPos+100,yPos -200);";
    




// Reloads the paint script from the .bsh_jar archive beside the plugin jar
public int doConfigure(byte[] param)
{
    try	 
      { 
        	// The archive name is the plugin jar path cut at the first ".jar", so
        	// "/plugins/foo.jar" gives "/plugins/foo.bsh_jar"; a path without ".jar" makes
        	// substring throw, which the catch below logs.
        	String jarFile = PluginManager.getJarFileFromPluginClass(this.getClass().getName());
			int idx = jarFile.indexOf(".jar");
			String bshJarFile = jarFile.substring(0, idx) +".bsh_jar";
			Trace.info(bshJarFile);
			// Only the paint script is reloaded here; the other script fields keep their values.
			paintCODE = getCode( "paint" , bshJarFile );
      } 
catch(Throwable t)
    { Trace.error(t); }
    
    return 0;
}
    


/**
 * Reads the archive entry key + ".bsh" as text and closes the entry and the archive. On
 * ZipException or IOException it returns a comment-only script, so evaluating it still succeeds.
 */
private static String getCode( String key, String bshJarFile)
{
    // Both resources are closed automatically when the block ends, including when an exception is
    // thrown.
    try ( Archive j = new Archive( bshJarFile );
          InputStream i = j.input_stream_for( key +".bsh") )
    {
        Reader r = new BufferedReader (new InputStreamReader( i  ) );
        StringBuffer buffer = new StringBuffer();
        int c;
        // A one-character buffer, so each read returns 1 until the end of the stream, and
        // appending the whole array appends exactly the character just read.
        char []cbuf = new char[1];     
        while ( ( c = r.read( cbuf ) ) != -1 )
         buffer.append( cbuf );

		return buffer.toString();
	}
catch( ZipException e )
    { Trace.error( e ); }
catch( IOException e )
    { Trace.error( e ); }
    
    // Reached on either caught exception; evaluating this comment does nothing, so paint falls
    // back to its fixed rectangle alone.
    return  "// ERROR during reading bsh_jar File. unable to update code.";
}
    
public String getKey()
{
    try	 
      { 
        Object result = interpreter.eval(getKeyCODE);
        // A non-String result causes a ClassCastException, which the Throwable catch logs before
        // the default is returned.
        if(result != null) return (String)result; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return "TestForExternalUnpack";
}
public String getName()
{
    try	 
      { 
        Object result = interpreter.eval(getNameCODE);
        if(result != null) return (String)result; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return "TestForExternalUnpack";
}
public String getProgrammerName()
{
    try	 
      { 
        Object result = interpreter.eval(getProgrammerNameCODE);
        if(result != null) return (String)result; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return "Jane Doe";
}
public String getProgrammerURL()
{
    try	 
      { 
        Object result = interpreter.eval(getProgrammerURLCODE);
        if(result != null) return (String)result; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return "http://www.plugin-author.example";
}
public String getProgrammerMail()
{
    try	 
      { 
        Object result = interpreter.eval(getProgrammerMailCODE);
        if(result != null) return (String)result; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return "author@plugin-author.example";
}
public String getVersion()
{
    try	 
      { 
        Object result = interpreter.eval(getVersionCODE);
        if(result != null) return (String)result; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return "0.1";
}
public String getLabel()
{
    try	 
      { 
        Object result = interpreter.eval(getLabelCODE);
        if(result != null) return (String)result; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return "no label";
}
public int getParamCount()
{
    try	 
      { 
        Object result = interpreter.eval(getParamCountCODE);
        // The Integer cast unboxes to int; a result of another type is caught below and 1 is
        // returned.
        if(result != null)  return (Integer)result; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return 1;
}
public int[] getInputCountRange()
{
    try	 
      { 
        Object result = interpreter.eval(getInputCountRangeCODE);
        if(result != null)  return (int[])result;
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return new int[]{1,1};
}
public int[] getOutputCountRange()
{
    try	 
      { 
        Object result = interpreter.eval(getOutputCountRangeCODE);
        if(result != null)  return (int[])result;
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return new int[]{1,1};
}
public int[] getSize(long progressXPos, long progressYPos)
{
    try	 
      { 
        // The progress position arguments are not passed to the script or used by the fallback.
        Object result = interpreter.eval(getSizeCODE);
        if(result != null)  return (int[])result;
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return new int[]{WIDTH, HEIGHT};
}
public String getDescription()
{
    try	 
      { 
        Object result = interpreter.eval(getDescriptionCODE);
        if(result != null)  return (String)result; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    
    return "implements a simpple TestForExternalUnpack";
}
public String getGroup()
{
    try	 
      { 
        Object result = interpreter.eval(getGroupCODE);
        if(result != null)  return (String)result; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }

    return "ScriptObject";
}
public int calculate(int[] input, int[] param,  int[] result, byte[] memory)
{
    try	 
      { 
        // No simulation arrays are bound in the interpreter before evaluation, so a script sees
        // only variables left over from earlier paint calls.
        Object r = interpreter.eval(calculateCODE);
        if(r != null)  return (Integer)r; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }

    // Default behaviour passes the first input value through to the first output unchanged; both
    // arrays must have at least one element.
    result[0] = input[0];
    return 0;
}
public void paint(int xPos, int yPos, byte[] param)
{
    try	 
      { 
       // These bindings must be set before eval so the script can use param, xPos and yPos as
       // variables.
       interpreter.set("param", param);
   interpreter.set("xPos", xPos);
   interpreter.set("yPos", yPos);
   // The import is prepended on every call so a script read from the archive can call Painter
   // without importing it itself.
   interpreter.eval("import de.draviren.digitalsimulator.Painter; " +paintCODE);
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
 // Drawn after the script on every call, whether the script succeeded or not, so this 80 by 80
 // rectangle always appears.
 Painter.drawRect(xPos, yPos, xPos+80 ,yPos -80);
}
public boolean onButtonClick(byte[] param)
{
    try	 
      { 
        Object r = interpreter.eval(onButtonClickCODE);
        if(r != null)  return (Boolean)r; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }

    return false;
}
public boolean onButtonDblClick(byte[] param)
{
    // Double-click reloads the paint script from the archive and always reports the click as
    // handled.
    doConfigure(param);
    return true;
}
public boolean onButtonDown(byte[] param)
{
    try	 
      { 
        Object r = interpreter.eval(onButtonDownCODE);
        if(r != null)  return (Boolean)r; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }

    return false;
}
public boolean onButtonUp(byte[] param)
{
    try	 
      { 
        Object r = interpreter.eval(onButtonUpCODE);
        if(r != null)  return (Boolean)r; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }

    return false;
}
public void onStartCalculate(byte[] param)
{
    try	 
      { 
        interpreter.eval(onStartCalculateCODE);
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
}
public void onStopCalculate(byte[] param)
{
    try	 
      { 
        interpreter.eval(onStopCalculateCODE);
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
}
public int[] layoutOutput(int outputCountFixed, int outputCountCalculated, byte[] param)
{
    try	 
      { 
        Object r = interpreter.eval(layoutOutputCODE);
        if(r != null)  return (int[])r; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    // Two entries per output, presumably an x and y offset; only the first pair is set, so with 3
    // outputs the result is {100, -100, 0, 0, 0, 0}. At least one output is needed, or writing
    // index 0 throws.
    int[] result = new int[2*outputCountCalculated];
    result[0] = WIDTH;
    result[1] = -HEIGHT/2;
    return result;
}
public int[] layoutInput(int inputCount, int outputCount, byte[] param)
{
    try	 
      { 
        Object r = interpreter.eval(layoutInputCODE);
        if(r != null)  return (int[])r; 
      } 
catch(EvalError e)
    { Trace.error(e); }
catch(Throwable t)
    { Trace.error(t); }
    // Same layout as the outputs but with x at 0: with 2 inputs this gives {0, -100, 0, 0}; a zero
    // inputCount makes the write to index 0 throw.
    int[] result = new int[2*inputCount];
    result[0] = 0;
    result[1] = -HEIGHT/2;
    return result;
}
}
