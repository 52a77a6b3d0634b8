/*
 * Maps rows of the ObjectLayout table, whose only column is the id key, onto ObjectLayout
 * instances. Each method gets a statement from ConnectionManager.getValid(), runs one SQL string,
 * passes exceptions to Trace.error and closes the statement. Failure is reported as false, null or
 * an empty list, never thrown. Keys are UID strings made before the insert. The related electric
 * object and pins are fetched by passing this instance to other finders.
 */
package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.Trace;
import de.draviren.digitalsimulator.db.ConnectionManager;
import de.draviren.digitalsimulator.db.SaveStatement;
import de.draviren.digitalsimulator.db.dbObject;

import java.rmi.server.UID;
import java.sql.ResultSet;

/**
 * Persistence base for rows of the ObjectLayout table.
 */
class _dbObjectLayout extends dbObject {

    /**
     * Only column and key; set at insert and null after a successful destroy.
     */
    String      id;                                                                                     // type:String sqltype:STRING 
    

    /**
     * Returns false if the update failed; the failure is passed to Trace.error.
     */
    public boolean commit() {
		boolean result	= false;
        try {
            SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectLayout.commit");
            try{
			     // Since id is the only column, the update sets id to itself and changes no data;
			     // the result only reports whether the statement ran.
			     stmt.executeUpdate("UPDATE ObjectLayout set id=id WHERE id='"+id+"'");
			     result	= true;
			}catch(Exception exc){Trace.error(exc);}
				stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}	
		return result;	
    }
      
    /**
     * Returns an instance with the new key, or null if getting the statement or the insert failed.
     */
    public static ObjectLayout createInstance() 
    {
		ObjectLayout result = null;
		
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectLayout.createInstance");
			try{
				String nextGUID	= (new UID()).toString();
				// The UID string is quoted directly into the VALUES list.
				stmt.executeUpdate("INSERT INTO ObjectLayout ( "+"id"+") VALUES ("+"'"+nextGUID+"'"+")");
				result	= new ObjectLayout();
				result.id				= nextGUID;				// type:String sqltype:STRING 
					
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}
		return result;
    }

    public boolean destroy(){
		boolean result	= false;
    	String _key	=id;
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectLayout.destroyInstance");
			try{
				stmt.executeUpdate("DELETE FROM ObjectLayout "+ "WHERE id="+"'"+_key+"'");
				result	= true;
				// Cleared only when the delete ran without an exception.
				this.id	= null;
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}
		return result;	
    }
    
    /**
     * Deletes every ObjectLayout row, with no filter.
     */
    public static boolean destroyAll(){
		boolean result	= false;
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectLayout.destroyAll");
			try{
				stmt.executeUpdate("DELETE from ObjectLayout");
				result	= true;
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}
		return result;	
    }
    
    /**
     * Returns true when the statement ran, even if no row had that key.
     */
    public static boolean destroyInstance(String _key){
		boolean result	= false;
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectLayout.destroyInstance");
			try{
				stmt.executeUpdate("DELETE FROM ObjectLayout "+ "WHERE id="+"'"+toSQL(_key)+"'");
				result	= true;
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}
		return result;	
    }
    
    /**
     * Only the first matching row is read; null means not found or failed.
     */
    public static ObjectLayout findById(String _id){
		ObjectLayout result	= null;
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectLayout.findById");
			try{
				ResultSet s = stmt.executeQuery("SELECT id FROM ObjectLayout "+ "WHERE id="+"'"+toSQL(_id)+"'");
				if( s.next()== true) {
		   			 result	= new ObjectLayout();
					 result.id = s.getString(1);						// type:String sqltype:STRING 
					
		   		}
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}
		return result;	
    }
   
    /**
     * An exception in the middle of the read leaves the rows already added in the returned list.
     */
    public static java.util.ArrayList getAll()
    {
    	java.util.ArrayList result   = new java.util.ArrayList();
    	try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectLayout.getAll");
			try{
				ResultSet s = stmt.executeQuery("SELECT id FROM ObjectLayout");
				while( s.next()== true) {
		   			 ObjectLayout newObject   = new ObjectLayout();
					 newObject.id = s.getString(1);						// type:String sqltype:STRING 
					
		   			 result.add(newObject);
		   		}
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}
		return result;	
    }
    
    /**
     * Delegates the lookup to _dbElectricObject.findByObjectLayout with this instance, querying
     * again on each call.
     */
    public ElectricObject getElectricObject(){
		return _dbElectricObject.findByObjectLayout(this);		
    }
     
    public String getId(){
    	return this.id;
	}

    /**
     * Delegates to _dbObjectPin.findByObjectLayout with this instance as the filter.
     */
    public java.util.ArrayList getObjectPins(){
		return _dbObjectPin.findByObjectLayout(this);
    }
    
    /**
     * Same insert as createInstance, but the new key is not returned to the caller.
     * @return false if the insert failed.
     */
    public static boolean newInstance() 
    {
		boolean result = false;
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectLayout.newInstance");
			try{
				String nextGUID	= (new UID()).toString();
				stmt.executeUpdate("INSERT INTO ObjectLayout ( "+"id"+") VALUES ("+"'"+nextGUID+"'"+")");
				result = true;
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}		
		return result;
    }

    /**
     * Prints only the id, or "null" after destroy.
     */
    public String toString(){
		StringBuffer result = new StringBuffer(1024);
		result.append(this.id);
		return result.toString();
  
    }
}
