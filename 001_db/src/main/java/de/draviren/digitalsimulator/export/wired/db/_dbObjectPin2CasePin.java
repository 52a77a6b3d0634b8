/*
 * Maps one row of the ObjectPin2CasePin table, which links an object pin, a case pin and an
 * object-to-case entry by their ids. Static methods insert, query and delete rows with SQL built
 * as strings, and each query copies its columns into new ObjectPin2CasePin objects. Instance
 * methods update or delete the row named by id. Every db method gets a statement from
 * ConnectionManager.getValid(), runs one statement, closes it and logs any exception through Trace
 * instead of throwing it, so failure shows only as false, null or an empty or partial list.
 * Setters change fields in memory, and commit() writes them back.
 */
package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.Trace;
import de.draviren.digitalsimulator.db.ConnectionManager;
import de.draviren.digitalsimulator.db.SaveStatement;
import de.draviren.digitalsimulator.db.dbObject;

import java.rmi.server.UID;
import java.sql.ResultSet;
import java.util.ArrayList;

class _dbObjectPin2CasePin extends dbObject {

	/**
	 * Foreign ids are stored as plain strings; an insert with a null argument stores an empty
	 * string instead.
	 */
	String objectPin_id;
	String casePin_id;
	String object2Case_id;
	/**
	 * Key generated from a UID at insert time, and set to null by a successful destroy().
	 */
	String id;

	/**
	 * commit the current state to the db. Call this method after any attribute modification for
	 * persistent reasons.
	 */
	public boolean commit(){
		// Stays false unless executeUpdate returns. The update count is not checked, so true means
		// the statement ran, not that a row with this id existed.
		boolean result = false;
		try {
			// Errors from the update and from getting the statement are logged through Trace and give false,
			// never rethrown to the caller.
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectPin2CasePin.commit");
			try{
				// Each foreign id goes through dbObject.toSQL and is written between single
				// quotes, and the row is chosen by this.id.
				stmt.executeUpdate(
							new StringBuffer("UPDATE ObjectPin2CasePin set ")
										.append( "objectPin_id= '" )
										.append( dbObject.toSQL(objectPin_id ) )
										.append( "', casePin_id= '" )
										.append( dbObject.toSQL(casePin_id ) )
										.append( "', object2Case_id= '" )
										.append( dbObject.toSQL(object2Case_id ) )
										.append( "'" )
										.append(" WHERE id='")
										.append(this.id)
										.append("'").toString());
				result = true;
			}
			catch(Exception exc )
			{
				Trace.error(exc);
			}
			// Reached after either outcome of the update, so the statement is closed even when the
			// update failed. An exception from close itself goes to the outer handler and leaves
			// result as it was.
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	/**
	 * Inserts a new row and returns the matching object, or null if the insert failed.
	 */
  	static public ObjectPin2CasePin createInstance(_dbObjectPin _objectPin,_dbCasePin _casePin,_dbObject2Case _object2Case)
	{
  		// Remains null when the statement cannot be obtained or the insert throws, which is how
  		// callers see failure.
  		ObjectPin2CasePin result = null;
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectPin2CasePin.createInstance");
			try{
				// The key comes from java.rmi.server.UID, which is unique on the host that
				// generates it. It is used both in the INSERT and as the returned object's id.
				String nextGUID = new UID().toString();
				// The column order objectPin_id, casePin_id, object2Case_id, id matches the value
				// order below. A null argument is written as '', so a null _casePin gives
				// casePin_id = ''.
				stmt.executeUpdate(new StringBuffer()
							.append( "INSERT INTO ObjectPin2CasePin ( " )
							.append( "objectPin_id" )
							.append( ", casePin_id" )
							.append( ", object2Case_id" )
							.append( ", id" )
							.append( ") VALUES ( " )
							.append( "'" )
							.append( _objectPin==null?"":_objectPin.getId() )
							.append( "'" )
							.append( ", " )
							.append( " '" )
							.append( _casePin==null?"":_casePin.getId() )
							.append( "'" )
							.append( ", " )
							.append( " '" )
							.append( _object2Case==null?"":_object2Case.getId() )
							.append( "'" )
							.append( ", " )
							.append( "'" )
							.append( nextGUID )
							.append( "'" )
							.append( ")" )
							.toString());
				// Built only after executeUpdate returns, and filled from the same values that
				// were inserted, without reading the row back.
				result = new ObjectPin2CasePin();
				result.objectPin_id = _objectPin==null?"":_objectPin.getId();
				result.casePin_id = _casePin==null?"":_casePin.getId();
				result.object2Case_id = _object2Case==null?"":_object2Case.getId();
				result.id = nextGUID;
			}
			catch(Exception exc )
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	/**
	 * Destroy the instance in the db
	 */
	public boolean destroy(){
		boolean result = false;
		// The key is captured before the delete so that the field can be cleared afterwards.
		String _key = this.id;
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectPin2CasePin.destroyInstance");
			try{
				stmt.executeUpdate("DELETE FROM ObjectPin2CasePin WHERE id='"+_key+"'");
				// Only on success does the object lose its id; after a failure it still names the
				// row.
				result = true;
				this.id = null; // invalidate the key
			}
			catch(Exception exc )
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	/**
	 * deletes all objects within the db for cleanup reasons
	 */
	static public boolean destroyAll(){
		boolean result = false;
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectPin2CasePin.destroyAll");
			try{
				// No WHERE clause, so every row of the table is removed.
				stmt.executeUpdate("DELETE from ObjectPin2CasePin");
				result = true;
			}
			catch(Exception exc )
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	/**
	 * Deletes the row with the given key.
	 */
	static public boolean destroyInstance(String _key){
		boolean result = false;
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectPin2CasePin.destroyInstance");
			try{
				// Unlike destroy(), this needs only a key and no loaded object; the key goes
				// through toSQL.
				stmt.executeUpdate("DELETE FROM ObjectPin2CasePin WHERE id='"+toSQL(_key)+"'");
				result = true;
			}
			catch(Exception exc )
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	static public ArrayList findByCasePin(_dbCasePin _casePin){
		// Returned even on error, so an empty list can mean either no match or a logged failure. A
		// list filled partway keeps the rows read before the error.
		ArrayList result  = new ArrayList();
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectPin2CasePin.findByCasePin");
			try{
				// A null _casePin searches for casePin_id = '', which finds rows inserted with a
				// null case pin.
				ResultSet s = stmt.executeQuery(new StringBuffer()
					.append("SELECT objectPin_id, casePin_id, object2Case_id, id FROM ObjectPin2CasePin WHERE casePin_id='")
					.append(toSQL(_casePin==null?"":_casePin.getId()))
					.append("'")
					.toString());
				// Columns are read by position 1 to 4 in the SELECT order, so the SELECT list and
				// these assignments must change together.
				while(s.next()){
					ObjectPin2CasePin newObject = new ObjectPin2CasePin();
					newObject.objectPin_id = s.getString(1);
					newObject.casePin_id = s.getString(2);
					newObject.object2Case_id = s.getString(3);
					newObject.id = s.getString(4);
					result.add(newObject);
				}
			}
			catch(Exception exc )
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	/**
	 * Return the object which has the given key or null if no objects found.<br>
	 */
	static public ObjectPin2CasePin findById(String _id){
		// Null when the id matches no row or the query fails.
		ObjectPin2CasePin result = null;
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectPin2CasePin.findById");
			try{
				ResultSet s = stmt.executeQuery(new StringBuffer()
					.append("SELECT objectPin_id, casePin_id, object2Case_id, id FROM ObjectPin2CasePin WHERE id='")
					.append(toSQL(_id))
					.append("'")
					.toString());
				// Only the first row is read; any further rows with the same id are ignored.
				if(s.next()){
					result = new ObjectPin2CasePin();
					result.objectPin_id = s.getString(1);
					result.casePin_id = s.getString(2);
					result.object2Case_id = s.getString(3);
					result.id = s.getString(4);
				}
			}
			catch(Exception exc )
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	/**
	 * Same pattern as findByCasePin, keyed on object2Case_id; a null argument matches rows with
	 * ''.
	 */
	static public ArrayList findByObject2Case(_dbObject2Case _object2Case){
		ArrayList result  = new ArrayList();
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectPin2CasePin.findByObject2Case");
			try{
				ResultSet s = stmt.executeQuery(new StringBuffer()
					.append("SELECT objectPin_id, casePin_id, object2Case_id, id FROM ObjectPin2CasePin WHERE object2Case_id='")
					.append(toSQL(_object2Case==null?"":_object2Case.getId()))
					.append("'")
					.toString());
				while(s.next()){
					ObjectPin2CasePin newObject = new ObjectPin2CasePin();
					newObject.objectPin_id = s.getString(1);
					newObject.casePin_id = s.getString(2);
					newObject.object2Case_id = s.getString(3);
					newObject.id = s.getString(4);
					result.add(newObject);
				}
			}
			catch(Exception exc )
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	/**
	 * Same pattern as findByCasePin, keyed on objectPin_id; a null argument matches rows with ''.
	 */
	static public ArrayList findByObjectPin(_dbObjectPin _objectPin){
		ArrayList result  = new ArrayList();
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectPin2CasePin.findByObjectPin");
			try{
				ResultSet s = stmt.executeQuery(new StringBuffer()
					.append("SELECT objectPin_id, casePin_id, object2Case_id, id FROM ObjectPin2CasePin WHERE objectPin_id='")
					.append(toSQL(_objectPin==null?"":_objectPin.getId()))
					.append("'")
					.toString());
				while(s.next()){
					ObjectPin2CasePin newObject = new ObjectPin2CasePin();
					newObject.objectPin_id = s.getString(1);
					newObject.casePin_id = s.getString(2);
					newObject.object2Case_id = s.getString(3);
					newObject.id = s.getString(4);
					result.add(newObject);
				}
			}
			catch(Exception exc )
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	/**
	 * Return all objects located in this table
	 */
	static public ArrayList getAll(){
		// Loads the whole table into one list.
		ArrayList result  = new ArrayList();
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectPin2CasePin.getAll");
			try{
				ResultSet s = stmt.executeQuery(new StringBuffer()
					.append("SELECT objectPin_id, casePin_id, object2Case_id, id FROM ObjectPin2CasePin")
					.toString());
				while(s.next()){
					ObjectPin2CasePin newObject = new ObjectPin2CasePin();
					newObject.objectPin_id = s.getString(1);
					newObject.casePin_id = s.getString(2);
					newObject.object2Case_id = s.getString(3);
					newObject.id = s.getString(4);
					result.add(newObject);
				}
			}
			catch(Exception exc )
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	/**
	 * Each of these getters runs a fresh lookup by the id held in memory, and nothing is cached. A
	 * setter change that has not been committed is therefore already used here.
	 */
	public CasePin getCasePin() {
		return _dbCasePin.findById(casePin_id);
	}

	/**
	 * Delegates to _dbDependencyPin with this object as the argument.
	 */
	public ArrayList getDependencyPins() {
		return _dbDependencyPin.findByObjectPin2CasePin(this);
	}

	public String getId() {
		return id;
	}

	public Object2Case getObject2Case() {
		return _dbObject2Case.findById(object2Case_id);
	}

	public ObjectPin getObjectPin() {
		return _dbObjectPin.findById(objectPin_id);
	}

	/**
	 * Inserts a new row without returning an object.
	 * @return false if the insert failed.
	 */
  	static public boolean newInstance(_dbObjectPin _objectPin,_dbCasePin _casePin,_dbObject2Case _object2Case) {
		// Runs the same INSERT as createInstance, but the generated id is not returned. The caller
		// can then reach the row only through the find methods.
		boolean result = false;
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbObjectPin2CasePin.newInstance");
			try{
				String nextGUID = new UID().toString();
				stmt.executeUpdate(new StringBuffer()
							.append( "INSERT INTO ObjectPin2CasePin ( " )
							.append( "objectPin_id" )
							.append( ", casePin_id" )
							.append( ", object2Case_id" )
							.append( ", id" )
							.append( ") VALUES ( " )
							.append( "'" )
							.append( _objectPin==null?"":_objectPin.getId() )
							.append( "'" )
							.append( ", " )
							.append( " '" )
							.append( _casePin==null?"":_casePin.getId() )
							.append( "'" )
							.append( ", " )
							.append( " '" )
							.append( _object2Case==null?"":_object2Case.getId() )
							.append( "'" )
							.append( ", " )
							.append( "'" )
							.append( nextGUID )
							.append( "'" )
							.append( ")" )
							.toString());
				result = true;
			}
			catch(Exception exc )
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	/**
	 * Without autocommit only this object changes until commit() is called.
	 */
	public void setCasePin(CasePin _foreigner,boolean _autocommit) {
		// _foreigner must be non-null because getId() is called on it. The boolean from commit()
		// is dropped, so an autocommit failure shows only in the Trace log.
		this.casePin_id = _foreigner.getId();
		if(_autocommit)
			commit();
	}

	/**
	 * Without autocommit the change stays in memory only.
	 */
	public void setObject2Case(Object2Case _foreigner,boolean _autocommit) {
		// A null _foreigner throws before any field changes, and a failed autocommit is visible
		// only through Trace.
		this.object2Case_id = _foreigner.getId();
		if(_autocommit)
			commit();
	}

	/**
	 * Without autocommit the change stays in memory only.
	 */
	public void setObjectPin(ObjectPin _foreigner,boolean _autocommit) {
		// Same rule as setCasePin: the id is copied first, and commit() runs only when asked for.
		this.objectPin_id = _foreigner.getId();
		if(_autocommit)
			commit();
	}
	/*
	 * Overriden from java.lang.Object
	 */
	public String toString(){
		// Fields are joined with '|' in column order, so ids a, b, c with key k give "a|b|c|k"; a
		// null field prints as "null".
		StringBuffer result = new StringBuffer(1024);
		result.append(objectPin_id);
		result.append("|");
		result.append(casePin_id);
		result.append("|");
		result.append(object2Case_id);
		result.append("|");
		result.append(id);
		return result.toString();
	}
}
