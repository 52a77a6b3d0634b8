/*
 * Maps rows of the Object2Case table, each tying an object id and an electric case id to an x/y
 * position, onto in-memory instances. Every method gets a statement from
 * ConnectionManager.getValid(), runs one SQL string, passes any exception to Trace.error and
 * closes the statement. Failures never reach the caller; they show up as false, null or a shorter
 * list. The static finders and createInstance build Object2Case instances by assigning the five
 * fields directly. The setters change fields and write them back through commit only when asked
 * to. Rows are keyed by an id string made from java.rmi.server.UID at insert time.
 */
package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.Trace;
import de.draviren.digitalsimulator.db.ConnectionManager;
import de.draviren.digitalsimulator.db.SaveStatement;
import de.draviren.digitalsimulator.db.dbObject;

import java.rmi.server.UID;
import java.sql.ResultSet;

/**
 * Persistence base for rows of the Object2Case table,
 * which place an ElectricObject at a position inside an ElectricCase.
 */
class _dbObject2Case extends dbObject {

    /**
     * Fields are declared, and filled by the finders, in the same order as the SELECT column list:
     * object_id, y, electricCase_id, x, id.
     */
    String      object_id;                                                                              // type:String sqltype:STRING
    int         y;                                                                                      // type:int sqltype:INT 
    String      electricCase_id;                                                                        // type:String sqltype:STRING
    int         x;                                                                                      // type:int sqltype:INT 
    /**
     * Row key; set from a new UID string when the row is inserted, and set to null by destroy once
     * the delete succeeds.
     */
    String      id;                                                                                     // type:String sqltype:STRING 
    

    /**
     * Writes all four non-key columns back to the row with this id. Returns false if the update
     * or getting the statement failed; the failure is passed to Trace.error.
     */
    public boolean commit() {
		// Set to true only after executeUpdate returns; a failure while closing the statement
		// afterwards leaves it true.
		boolean result	= false;
        // The outer catch covers failing to get or close the statement; the inner catch covers the
        // update itself, so close still runs after a failed update.
        try {
            SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.commit");
            try{
			     // The two string columns go through dbObject.toSQL before being quoted; x and y
			     // are written as plain integer literals.
			     stmt.executeUpdate(
			       new StringBuffer("UPDATE Object2Case set object_id= ")
			              .append("'").append(dbObject.toSQL(object_id)).append("'")
			              .append(", y= ").append(y)
			              .append(", electricCase_id= ")
			              .append("'").append(dbObject.toSQL(electricCase_id)).append("'")
			              .append(", x= ").append(x)
			              .append(" WHERE id=").append("'").append(id).append("'")
			       .toString());
			     result	= true;
			}catch(Exception exc){Trace.error(exc);}
				stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}	
		return result;	
    }
      
    /**
     * Inserts a row with a fresh UID key and returns an instance holding the same five values, or
     * null if getting the statement or the insert failed. A null object or case is stored as an
     * empty string, so createInstance(null, 3, c, 5) writes object_id '' and that row is later
     * found by findByObject(null).
     */
    public static Object2Case createInstance(_dbElectricObject _object,int _y,_dbElectricCase _electricCase,int _x) 
    {
		Object2Case result = null;
		
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.createInstance");
			try{
				// The key is made on the client before the insert, so the returned instance knows
				// its id without a second query.
				String nextGUID	= (new UID()).toString();
				stmt.executeUpdate(
				 new StringBuffer( "INSERT INTO Object2Case ( ")
				.append("object_id")					.append(", ")
				.append("y") 							.append(", ")
				.append("electricCase_id")					.append(", ")
				.append("x") 							.append(", ")
				.append("id")
				.append(") VALUES ( ")
				.append("'").append((_object==null?"":_object.getId())).append("'")					
				.append(", ").append(_y)
				.append(",  ")
				.append("'").append((_electricCase==null?"":_electricCase.getId())).append("'")					
				.append(", ").append(_x)
				.append(", ")
				.append("'").append(nextGUID).append("'")
				.append(")")
				 	.toString());
				// Reached only when the insert did not throw, so a non-null result means the row
				// was written.
				result	= new Object2Case();
				// Uses the same null-to-empty rule as the INSERT, so the instance and the row
				// agree.
				result.object_id				= (_object==null?"":_object.getId());				// type:String sqltype:STRING
				result.y				= _y;				// type:int sqltype:INT 
				result.electricCase_id				= (_electricCase==null?"":_electricCase.getId());				// type:String sqltype:STRING
				result.x				= _x;				// type:int sqltype:INT 
				result.id				= nextGUID;				// type:String sqltype:STRING 
					
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}
		return result;
    }

    /**
     * Deletes the row with this instance's key and returns true if the statement ran without an
     * exception, whether or not a row matched.
     */
    public boolean destroy(){
		boolean result	= false;
    	String _key	=id;
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.destroyInstance");
			try{
				stmt.executeUpdate("DELETE FROM Object2Case "+ "WHERE id="+"'"+_key+"'");
				result	= true;
				// Cleared only after the delete ran; on failure the instance keeps its key.
				this.id	= null;
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}
		return result;	
    }
    
    /**
     * Removes every row of Object2Case, with no filter.
     */
    public static boolean destroyAll(){
		boolean result	= false;
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.destroyAll");
			try{
				stmt.executeUpdate("DELETE from Object2Case");
				result	= true;
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}
		return result;	
    }
    
    /**
     * Deletes by key without touching any in-memory instance that holds the same key, so such an
     * instance keeps its id.
     */
    public static boolean destroyInstance(String _key){
		boolean result	= false;
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.destroyInstance");
			try{
				stmt.executeUpdate("DELETE FROM Object2Case "+ "WHERE id="+"'"+toSQL(_key)+"'");
				result	= true;
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}
		return result;	
    }
    
    /**
     * Returns one instance per row whose electricCase_id equals the case's id; a null case matches
     * rows stored with an empty case id, as createInstance writes for a null case. On failure the
     * list is empty, or holds only the rows read before the exception.
     */
    public static java.util.ArrayList findByElectricCase(_dbElectricCase _electricCase){
    	java.util.ArrayList result   = new java.util.ArrayList();
    	try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.findByElectricCase");
			try{
				ResultSet s = stmt.executeQuery("SELECT object_id, y, electricCase_id, x, id FROM Object2Case WHERE electricCase_id="+"'"+toSQL(_electricCase == null ? "" : _electricCase.getId())+"'");
				while( s.next()== true) {
		   			 Object2Case newObject   = new Object2Case();
					 // Column indexes 1 to 5 follow the SELECT list order, so changing that list
					 // means renumbering these reads.
					 newObject.object_id = s.getString(1);						// type:String sqltype:STRING
					 newObject.y = s.getInt(2);						// type:int sqltype:INT 
					 newObject.electricCase_id = s.getString(3);						// type:String sqltype:STRING
					 newObject.x = s.getInt(4);						// type:int sqltype:INT 
					 newObject.id = s.getString(5);						// type:String sqltype:STRING 
					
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
     * Reads only the first matching row; null means no row matched or the query failed.
     */
    public static Object2Case findById(String _id){
		Object2Case result	= null;
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.findById");
			try{
				ResultSet s = stmt.executeQuery("SELECT object_id, y, electricCase_id, x, id FROM Object2Case "+ "WHERE id="+"'"+toSQL(_id)+"'");
				if( s.next()== true) {
		   			 result	= new Object2Case();
					 result.object_id = s.getString(1);						// type:String sqltype:STRING
					 result.y = s.getInt(2);						// type:int sqltype:INT 
					 result.electricCase_id = s.getString(3);						// type:String sqltype:STRING
					 result.x = s.getInt(4);						// type:int sqltype:INT 
					 result.id = s.getString(5);						// type:String sqltype:STRING 
					
		   		}
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}
		return result;	
    }
    
    /**
     * Like findByElectricCase but filters on object_id; a null object matches rows stored with an
     * empty object id.
     */
    public static java.util.ArrayList findByObject(_dbElectricObject _object){
    	java.util.ArrayList result   = new java.util.ArrayList();
    	try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.findByObject");
			try{
				ResultSet s = stmt.executeQuery("SELECT object_id, y, electricCase_id, x, id FROM Object2Case WHERE object_id="+"'"+toSQL(_object == null ? "" : _object.getId())+"'");
				while( s.next()== true) {
		   			 Object2Case newObject   = new Object2Case();
					 newObject.object_id = s.getString(1);						// type:String sqltype:STRING
					 newObject.y = s.getInt(2);						// type:int sqltype:INT 
					 newObject.electricCase_id = s.getString(3);						// type:String sqltype:STRING
					 newObject.x = s.getInt(4);						// type:int sqltype:INT 
					 newObject.id = s.getString(5);						// type:String sqltype:STRING 
					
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
     * Exact integer match on x across all electric cases; findByX(5) returns every row with x = 5,
     * whatever its case or object.
     */
    public static java.util.ArrayList findByX(int _x){
    	java.util.ArrayList result   = new java.util.ArrayList();
    	try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.findByX");
			try{
				ResultSet s = stmt.executeQuery("SELECT object_id, y, electricCase_id, x, id FROM Object2Case WHERE x="+_x);
				while( s.next()== true) {
		   			 Object2Case newObject   = new Object2Case();
					 newObject.object_id = s.getString(1);						// type:String sqltype:STRING
					 newObject.y = s.getInt(2);						// type:int sqltype:INT 
					 newObject.electricCase_id = s.getString(3);						// type:String sqltype:STRING
					 newObject.x = s.getInt(4);						// type:int sqltype:INT 
					 newObject.id = s.getString(5);						// type:String sqltype:STRING 
					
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
     * Exact integer match on y across all electric cases, built the same way as findByX.
     */
    public static java.util.ArrayList findByY(int _y){
    	java.util.ArrayList result   = new java.util.ArrayList();
    	try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.findByY");
			try{
				ResultSet s = stmt.executeQuery("SELECT object_id, y, electricCase_id, x, id FROM Object2Case WHERE y="+_y);
				while( s.next()== true) {
		   			 Object2Case newObject   = new Object2Case();
					 newObject.object_id = s.getString(1);						// type:String sqltype:STRING
					 newObject.y = s.getInt(2);						// type:int sqltype:INT 
					 newObject.electricCase_id = s.getString(3);						// type:String sqltype:STRING
					 newObject.x = s.getInt(4);						// type:int sqltype:INT 
					 newObject.id = s.getString(5);						// type:String sqltype:STRING 
					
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
     * Reads the whole table; like the other finders it returns an empty list, not null, when the
     * query fails.
     */
    public static java.util.ArrayList getAll()
    {
    	java.util.ArrayList result   = new java.util.ArrayList();
    	try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.getAll");
			try{
				ResultSet s = stmt.executeQuery("SELECT object_id, y, electricCase_id, x, id FROM Object2Case");
				while( s.next()== true) {
		   			 Object2Case newObject   = new Object2Case();
					 newObject.object_id = s.getString(1);						// type:String sqltype:STRING
					 newObject.y = s.getInt(2);						// type:int sqltype:INT 
					 newObject.electricCase_id = s.getString(3);						// type:String sqltype:STRING
					 newObject.x = s.getInt(4);						// type:int sqltype:INT 
					 newObject.id = s.getString(5);						// type:String sqltype:STRING 
					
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
     * Runs a fresh lookup by electricCase_id on each call with nothing cached, so an id set
     * through setElectricCase is used at once, even before commit.
     */
    public ElectricCase getElectricCase(){
		return _dbElectricCase.findById(this.electricCase_id);		
    }
     
    public String getId(){
    	return this.id;
	}

    /**
     * Looks up the object by object_id on each call, with no caching.
     */
    public ElectricObject getObject(){
		return _dbElectricObject.findById(this.object_id);		
    }
     
    /**
     * Delegates to _dbObjectPin2CasePin.findByObject2Case with this instance as the filter.
     */
    public java.util.ArrayList getObjectPin2CasePins(){
		return _dbObjectPin2CasePin.findByObject2Case(this);
    }
   
    public int getX(){
    	return this.x;
	}

    public int getY(){
    	return this.y;
	}

    /**
     * Same insert as createInstance, but the generated id is not returned, so the caller cannot
     * address the new row by key.
     * @return false if the insert failed.
     */
    public static boolean newInstance(_dbElectricObject _object,int _y,_dbElectricCase _electricCase,int _x) 
    {
		boolean result = false;
		try{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObject2Case.newInstance");
			try{
				String nextGUID	= (new UID()).toString();
				stmt.executeUpdate(
				 new StringBuffer( "INSERT INTO Object2Case ( ")
				.append("object_id")					.append(", ")
				.append("y") 							.append(", ")
				.append("electricCase_id")					.append(", ")
				.append("x") 							.append(", ")
				.append("id")
				.append(") VALUES ( ")
				.append("'").append((_object==null?"":_object.getId())).append("'")					
				.append(", ").append(_y)
				.append(",  ")
				.append("'").append((_electricCase==null?"":_electricCase.getId())).append("'")					
				.append(", ").append(_x)
				.append(", ")
				.append("'").append(nextGUID).append("'")
				.append(")")
				 	.toString());
				result = true;
			}catch(Exception exc){Trace.error(exc);}
			stmt.close();
		} catch (Exception ex) {
			Trace.error(ex);
		}		
		return result;
    }
    
    /**
     * Without autocommit the change stays in memory until commit is called.
     */
    public void setElectricCase(ElectricCase _foreigner, boolean _autocommit){		
		// _foreigner must not be null, since its id is read first; a null argument throws before
		// any field changes.
		this.electricCase_id =  _foreigner.getId();
	    if(_autocommit == true)
    		this.commit();
    }
    
    /**
     * Without autocommit only this object changes.
     */
    public void setObject(ElectricObject _foreigner, boolean _autocommit){		
		// Same rule as setElectricCase: a null argument throws before object_id changes.
		this.object_id =  _foreigner.getId();
	    if(_autocommit == true)
    		this.commit();
    }
    
    /**
     * With _autoCommit true, commit writes all four non-key columns, not only x, so other field
     * changes not yet committed are saved too.
     */
    public void setX(int _x, boolean _autoCommit){
		this.x =  _x;	
    		if(_autoCommit == true)
    			this.commit();
    }

    /**
     * Works like setX, for y; a commit here also saves any pending change to the other fields.
     */
    public void setY(int _y, boolean _autoCommit){
		this.y =  _y;	
    		if(_autoCommit == true)
    			this.commit();
    }


    /**
     * Joins the five fields with '|' in column order, e.g. "o1|3|c1|5|k1"; a null string field
     * prints as "null".
     */
    public String toString(){
		StringBuffer result = new StringBuffer(1024);
		result.append(this.object_id);
		result.append("|");
		result.append(this.y);
		result.append("|");
		result.append(this.electricCase_id);
		result.append("|");
		result.append(this.x);
		result.append("|");
		result.append(this.id);
		return result.toString();
  
    }
}
