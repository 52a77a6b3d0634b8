/*
 * Maps a row of the RelatedObject table, which pairs a master electric object with a related one
 * by id. It offers the same insert, find, delete and commit operations as _dbObjectPin2CasePin.
 * Static methods build SQL as strings, run one statement through ConnectionManager, copy result
 * columns into RelatedObject objects and log exceptions through Trace, so failure shows as false,
 * null or an empty list. createInstance alone throws, rejecting a null object before any db work,
 * whereas newInstance stores a null as an empty id. Setters change ids in memory until commit()
 * writes them.
 */
package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.Trace;
import de.draviren.digitalsimulator.db.ConnectionManager;
import de.draviren.digitalsimulator.db.SaveStatement;
import de.draviren.digitalsimulator.db.dbObject;

import java.rmi.server.UID;
import java.sql.ResultSet;
import java.util.ArrayList;

class _dbRelatedObject extends dbObject {

	/**
	 * Both foreign ids are plain strings. id is the UID-based key set on insert and cleared by a
	 * successful destroy().
	 */
	String masterObject_id;
	String id;
	String relatedObject_id;

	/**
	 * commit the current state to the db. Call this method after any attribute modification for
	 * persistent reasons.
	 */
	public boolean commit(){
		// True means the UPDATE ran. The update count is not checked, so an id that matches no row
		// also gives true.
		boolean result = false;
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbRelatedObject.commit");
			try{
				// Both ids are rewritten for the row matched by id; a failure is logged and gives false.
				stmt.executeUpdate(
							new StringBuffer("UPDATE RelatedObject set ")
										.append( "masterObject_id= '" )
										.append( dbObject.toSQL(masterObject_id ) )
										.append( "', relatedObject_id= '" )
										.append( dbObject.toSQL(relatedObject_id ) )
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
			stmt.close();
		}
		catch(Exception ex )
		{
			Trace.error(ex);
		}
		return result;
	}

	/**
	 * Inserts a new row and returns the matching object; both objects must be non-null.
	 */
  	static public RelatedObject createInstance(_dbElectricObject _masterObject,_dbElectricObject _relatedObject)
	{
  		// Null if the statement cannot be obtained or the insert throws. A null argument never
  		// reaches the insert because of the check below.
  		RelatedObject result = null;
		// The guard runs before any db work, so a null argument leaves the table untouched and
		// ends in the NullPointerException below.
		if(_masterObject != null && _relatedObject != null){
			try {
				SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbRelatedObject.createInstance");
				try{
					String nextGUID = new UID().toString();
					// Values follow the column order masterObject_id, id, relatedObject_id, so the
					// generated key sits between the two foreign ids.
					stmt.executeUpdate(new StringBuffer()
								.append( "INSERT INTO RelatedObject ( " )
								.append( "masterObject_id" )
								.append( ", id" )
								.append( ", relatedObject_id" )
								.append( ") VALUES ( " )
								.append( "'" )
								.append( _masterObject==null?"":_masterObject.getId() )
								.append( "'" )
								.append( ", " )
								.append( "'" )
								.append( nextGUID )
								.append( "'" )
								.append( ", " )
								.append( " '" )
								.append( _relatedObject==null?"":_relatedObject.getId() )
								.append( "'" )
								.append( ")" )
								.toString());
					// Filled from the inserted values instead of being read back from the db.
					result = new RelatedObject();
					result.masterObject_id = _masterObject==null?"":_masterObject.getId();
					result.id = nextGUID;
					result.relatedObject_id = _relatedObject==null?"":_relatedObject.getId();
				}
				catch(Exception exc )
				{
					Trace.error(exc);
				}
				// Runs whether or not the insert succeeded. A failing close goes to the outer
				// handler without changing result.
				stmt.close();
			}
			catch(Exception ex )
			{
				Trace.error(ex);
			}
			return result;
		}
		// The message includes both arguments through string appending, so a null related object
		// appears as _relatedObject=null.
		throw new NullPointerException(new StringBuffer()
			.append("One of the related object is null _masterObject=")
			.append(_masterObject)
			.append("  _relatedObject=")
			.append(_relatedObject)
			.toString());
	}

	/**
	 * Destroy the instance in the db
	 */
	public boolean destroy(){
		boolean result = false;
		// The key is read before the delete, and the field is cleared only if executeUpdate
		// returns.
		String _key = this.id;
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbRelatedObject.destroyInstance");
			try{
				stmt.executeUpdate("DELETE FROM RelatedObject WHERE id='"+_key+"'");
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
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbRelatedObject.destroyAll");
			try{
				// No WHERE clause, so every row of RelatedObject is removed.
				stmt.executeUpdate("DELETE from RelatedObject");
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
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbRelatedObject.destroyInstance");
			try{
				// Deletes by key alone with the key passed through toSQL, so no loaded object is
				// needed.
				stmt.executeUpdate("DELETE FROM RelatedObject WHERE id='"+toSQL(_key)+"'");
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
	 * Return the object which has the given key or null if no objects found.<br>
	 */
	static public RelatedObject findById(String _id){
		// Null when no row has this id or the query fails. When several rows match, only the first
		// is used.
		RelatedObject result = null;
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbRelatedObject.findById");
			try{
				ResultSet s = stmt.executeQuery(new StringBuffer()
					.append("SELECT masterObject_id, id, relatedObject_id FROM RelatedObject WHERE id='")
					.append(toSQL(_id))
					.append("'")
					.toString());
				if(s.next()){
					result = new RelatedObject();
					result.masterObject_id = s.getString(1);
					result.id = s.getString(2);
					result.relatedObject_id = s.getString(3);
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

	static public ArrayList findByMasterObject(_dbElectricObject _masterObject){
		// May be empty on error as well as on no match. A null _masterObject searches for
		// masterObject_id = ''.
		ArrayList result  = new ArrayList();
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbRelatedObject.findByMasterObject");
			try{
				ResultSet s = stmt.executeQuery(new StringBuffer()
					.append("SELECT masterObject_id, id, relatedObject_id FROM RelatedObject WHERE masterObject_id='")
					.append(toSQL(_masterObject==null?"":_masterObject.getId()))
					.append("'")
					.toString());
				// Column positions 1 to 3 follow the SELECT list, where id is second. Reading them
				// in another order would swap the key with a foreign id.
				while(s.next()){
					RelatedObject newObject = new RelatedObject();
					newObject.masterObject_id = s.getString(1);
					newObject.id = s.getString(2);
					newObject.relatedObject_id = s.getString(3);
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
	 * Mirrors findByMasterObject but is keyed on relatedObject_id; a null argument matches ''.
	 */
	static public ArrayList findByRelatedObject(_dbElectricObject _relatedObject){
		ArrayList result  = new ArrayList();
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbRelatedObject.findByRelatedObject");
			try{
				ResultSet s = stmt.executeQuery(new StringBuffer()
					.append("SELECT masterObject_id, id, relatedObject_id FROM RelatedObject WHERE relatedObject_id='")
					.append(toSQL(_relatedObject==null?"":_relatedObject.getId()))
					.append("'")
					.toString());
				while(s.next()){
					RelatedObject newObject = new RelatedObject();
					newObject.masterObject_id = s.getString(1);
					newObject.id = s.getString(2);
					newObject.relatedObject_id = s.getString(3);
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
		// Reads the whole table into one list.
		ArrayList result  = new ArrayList();
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbRelatedObject.getAll");
			try{
				ResultSet s = stmt.executeQuery(new StringBuffer()
					.append("SELECT masterObject_id, id, relatedObject_id FROM RelatedObject")
					.toString());
				while(s.next()){
					RelatedObject newObject = new RelatedObject();
					newObject.masterObject_id = s.getString(1);
					newObject.id = s.getString(2);
					newObject.relatedObject_id = s.getString(3);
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

	public String getId() {
		return id;
	}

	/**
	 * Delegates to _dbMacroPinMapping with this object as the argument.
	 */
	public ArrayList getMacroPinMappings() {
		return _dbMacroPinMapping.findByRelatedObject(this);
	}

	/**
	 * Runs a fresh lookup on each call using the in-memory id, which may differ from the db until
	 * commit().
	 */
	public ElectricObject getMasterObject() {
		return _dbElectricObject.findById(masterObject_id);
	}

	public ElectricObject getRelatedObject() {
		return _dbElectricObject.findById(relatedObject_id);
	}

	/**
	 * Inserts a new row without returning an object.
	 * @return false if the insert failed.
	 */
  	static public boolean newInstance(_dbElectricObject _masterObject,_dbElectricObject _relatedObject) {
		// Has no null check, unlike createInstance: a null argument is stored as '', and the
		// generated id is not returned.
		boolean result = false;
		try {
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbRelatedObject.newInstance");
			try{
				String nextGUID = new UID().toString();
				stmt.executeUpdate(new StringBuffer()
							.append( "INSERT INTO RelatedObject ( " )
							.append( "masterObject_id" )
							.append( ", id" )
							.append( ", relatedObject_id" )
							.append( ") VALUES ( " )
							.append( "'" )
							.append( _masterObject==null?"":_masterObject.getId() )
							.append( "'" )
							.append( ", " )
							.append( "'" )
							.append( nextGUID )
							.append( "'" )
							.append( ", " )
							.append( " '" )
							.append( _relatedObject==null?"":_relatedObject.getId() )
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
	 * The change is persisted only with autocommit or a later commit().
	 */
	public void setMasterObject(ElectricObject _foreigner,boolean _autocommit) {
		// _foreigner must be non-null. The result of commit() is ignored, so an autocommit failure
		// is visible only in the Trace log.
		this.masterObject_id = _foreigner.getId();
		if(_autocommit)
			commit();
	}

	/**
	 * Same autocommit rule as setMasterObject.
	 */
	public void setRelatedObject(ElectricObject _foreigner,boolean _autocommit) {
		// Same autocommit rule as setMasterObject.
		this.relatedObject_id = _foreigner.getId();
		if(_autocommit)
			commit();
	}

	/*
	 * Overriden from java.lang.Object
	 */
	public String toString(){
		// Prints masterObject_id|id|relatedObject_id, for example "m|k|r"; a null field prints as
		// "null".
		StringBuffer result = new StringBuffer(1024);
		result.append(masterObject_id);
		result.append("|");
		result.append(id);
		result.append("|");
		result.append(relatedObject_id);
		return result.toString();
	}
}
