/*
 * Maps rows of the ElectricObject table to in-memory ElectricObject instances and back. Each
 * database method gets a statement from ConnectionManager.getValid() and builds its SQL text by
 * appending values, passing string values through toSQL inside single quotes and writing int
 * values unquoted. It then runs the statement and closes it, and reports any exception through
 * Trace.error rather than throwing. Callers learn of failure only from the default return value:
 * false, null, or an empty list. The setters change one field in memory and, when asked, call
 * commit, which writes every column back to the row whose id matches.
 */
package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.Trace;
import de.draviren.digitalsimulator.db.ConnectionManager;
import de.draviren.digitalsimulator.db.SaveStatement;
import de.draviren.digitalsimulator.db.dbObject;

import java.rmi.server.UID;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Data holder class.
 */
class _dbElectricObject extends dbObject
{
	/**
	 * The eight fields mirror the table's columns in the same order used by every SELECT, so
	 * result-set index 1 is width and index 8 is objectLayout_id.
	 */
	int width;
	int isSingelton;
	int height;
	String type;
	int y;
	int x;
	/**
	 * Primary key used in the WHERE clause of commit and destroy; createInstance fills it with a
	 * fresh java.rmi.server.UID string, and destroy sets it to null after a successful delete.
	 */
	String id;
	/**
	 * Foreign key stored as text; rows created without a layout hold the empty string here instead
	 * of null.
	 */
	String objectLayout_id;

	/**
	 * makes this object persistent.
	 * @return true if succesfull.
	 */
	public boolean commit()
	{
		// Stays false unless executeUpdate returns normally, so a failure to get or build the
		// statement also yields false; a failure in close after the update still returns true.
		boolean result = false;
		try
		{
			// The label passed to createStatement names the calling method; the same pattern
			// repeats in every database method below.
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.commit");
			try
			{
				// Writes all seven non-key columns, so any field changed earlier by a setter
				// without autocommit is written here too.
				stmt.executeUpdate(
					new StringBuffer("UPDATE ElectricObject set width= ").
										append(width).
										append(", isSingelton= ").
										append(isSingelton).
										append(", height= ").
										append(height).
										append(", type= '").
										append(toSQL(type)).
										append("', y= ").
										append(y).
										append(", x= ").
										append(x).
										append(", objectLayout_id= '").
										append(toSQL(objectLayout_id)).
										append("' WHERE id='").
										append(toSQL(id)).
										append("'").toString()
				);
				result = true;
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			// Runs after the inner catch, so the statement is closed whether or not the update
			// failed; an exception from close itself lands in the outer catch.
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}
	/**
	 * generates a new persistent instance
	 * @return null if create fails else a valid _dbObject.
	 */
	public static ElectricObject createInstance(int _width,int _isSingelton,int _height,String _type,int _y,int _x,_dbObjectLayout _objectLayout)
	{
		// Remains null if the insert fails, because the object is only built after executeUpdate
		// returns.
		ElectricObject result = null;
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.createInstance");
			try
			{
				// A new UID is generated per call and used as the row id, so two calls with
				// identical arguments insert two distinct rows.
				String nextGUID = new UID().toString();
				stmt.executeUpdate(
					new StringBuffer("INSERT INTO ElectricObject ( width, isSingelton, height, type, y, x, id, objectLayout_id) VALUES (").
										append(_width).append(", ").
										append(_isSingelton).append(", ").
										append(_height).append(",  '").
										append(toSQL(_type)).append("', ").
										append(_y).append(", ").
										append(_x).append(", '").
										append(nextGUID).append("',  '").
										append(toSQL((_objectLayout == null)?"":_objectLayout.getId())).append("')").toString()
				);
				// The returned object holds the same values that were inserted, including the
				// generated id, without reading the row back.
				result = new ElectricObject();
				result.width=_width;
				result.isSingelton=_isSingelton;
				result.height=_height;
				result.type=_type;
				result.y=_y;
				result.x=_x;
				result.id=nextGUID;
				// Repeats the null check from the INSERT so that the in-memory object and the
				// stored row both hold the empty string when no layout is given.
				result.objectLayout_id=(_objectLayout == null)?"":_objectLayout.getId();
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}
	/**
	 * destroys this persistent instance.
	 * @return true if this object was succesfey deleted.
	 */
	public boolean destroy()
	{
		boolean result = false;
		// The key is copied before the delete so the statement uses the id as it was when destroy
		// started.
		String _key = this.id;
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.destroyInstance");
			try
			{
				stmt.executeUpdate(new StringBuffer("DELETE FROM ElectricObject WHERE id='").
														append(toSQL(_key)).
														append("'").toString()
				);
				result = true;
				// Cleared only after the delete succeeds; on failure the object keeps its id and
				// can still be committed or destroyed again.
				this.id = null;
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}
	/**
	 * destroy all dbElectricObject objects.
	 * @return true if all is removed.
	 */
	public static boolean destroyAll()
	{
		boolean result = false;
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.destroyAll");
			try
			{
				// Has no WHERE clause and removes every row in the table; it affects only the
				// database, not ElectricObject instances already held in memory.
				stmt.executeUpdate("DELETE from ElectricObject");
				result = true;
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	/**
	 * destroys a persistent instance by id.
	 * @param _key the id
	 */
	public static boolean destroyInstance(String _key)
	{
		// Same DELETE as destroy, but static and keyed by the given string, so no in-memory object
		// has its id cleared.
		boolean result = false;
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.destroyInstance");
			try
			{
				stmt.executeUpdate(new StringBuffer("DELETE FROM ElectricObject WHERE id='").
														append(toSQL(_key)).
														append("'").toString()
				);
				result = true;
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	/**
	 * finds persisten dbElectricObject objects by the height attr
	 * @param _height the key
	 */
	public static ArrayList findByHeight(int _height)
	{
		// An empty list is returned both when no row matches and when the query fails, so callers
		// cannot tell the two apart.
		ArrayList result = new ArrayList();
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.findByHeight");
			try
			{
				// The int is appended without quotes; for example findByHeight(40) runs "... FROM
				// ElectricObject WHERE height=40".
				ResultSet s = stmt.executeQuery(new StringBuffer("SELECT width, isSingelton, height, type, y, x, id, objectLayout_id FROM ElectricObject WHERE height=").
													append(_height).toString());
				while(s.next())
				{
					// A fresh object is built for each row, so the same stored row read twice
					// yields two separate instances.
					ElectricObject newObject = new ElectricObject();
					newObject.width = s.getInt(1);
					newObject.isSingelton = s.getInt(2);
					newObject.height = s.getInt(3);
					newObject.type = s.getString(4);
					newObject.y = s.getInt(5);
					newObject.x = s.getInt(6);
					newObject.id = s.getString(7);
					newObject.objectLayout_id = s.getString(8);
					result.add(newObject);
				}
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	/**
	 * finds a persistent object of type dbElectricObject by primary key
	 * @param _id the key
	 * @return a ElectricObject object if exists else null
	 */
	public static ElectricObject findById(String _id)
	{
		ElectricObject result = null;
		// Null or empty ids are rejected before any database access; the error is logged with a
		// stack trace from a new Exception so the caller can be found, and null is returned.
		if(_id == null || _id.length()==0)
		{
			Trace.error("_id is null.");
			Trace.error(new Exception());
			return null;
		}
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.findById");
			try
			{
				ResultSet s = stmt.executeQuery(new StringBuffer("SELECT width, isSingelton, height, type, y, x, id, objectLayout_id FROM ElectricObject WHERE id='").
													append(toSQL(_id)).
													append("'").toString());
				// Reads only the first row; with id as the key at most one is expected.
				if(s.next())
				{
					result = new ElectricObject();
					result.width = s.getInt(1);
					result.isSingelton = s.getInt(2);
					result.height = s.getInt(3);
					result.type = s.getString(4);
					result.y = s.getInt(5);
					result.x = s.getInt(6);
					result.id = s.getString(7);
					result.objectLayout_id = s.getString(8);
				}
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	/**
	 * finds persisten dbElectricObject objects by the isSingelton attr
	 * @param _isSingelton the key
	 */
	public static ArrayList findByIsSingelton(int _isSingelton)
	{
		ArrayList result = new ArrayList();
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.findByIsSingelton");
			try
			{
				ResultSet s = stmt.executeQuery(new StringBuffer("SELECT width, isSingelton, height, type, y, x, id, objectLayout_id FROM ElectricObject WHERE isSingelton=").
													append(_isSingelton).toString());
				while(s.next())
				{
					ElectricObject newObject = new ElectricObject();
					newObject.width = s.getInt(1);
					newObject.isSingelton = s.getInt(2);
					newObject.height = s.getInt(3);
					newObject.type = s.getString(4);
					newObject.y = s.getInt(5);
					newObject.x = s.getInt(6);
					newObject.id = s.getString(7);
					newObject.objectLayout_id = s.getString(8);
					result.add(newObject);
				}
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	/**
	 * finds the first persistent ElectricObject object by _dbObjectLayout.
	 * @param _objectLayout the foreign key 
	 */
	public static ElectricObject findByObjectLayout(_dbObjectLayout _objectLayout)
	{
		ElectricObject result = null;
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.findByObjectLayout");
			try
			{
				// A null layout is turned into the empty string, so findByObjectLayout(null)
				// matches rows created with no layout.
				ResultSet s = stmt.executeQuery(new StringBuffer("SELECT width, isSingelton, height, type, y, x, id, objectLayout_id FROM ElectricObject WHERE objectLayout_id='").
													append(toSQL((_objectLayout == null)?"":_objectLayout.getId())).
													append("'").toString());
				// Only the first matching row is returned even if several rows share the layout;
				// with no ORDER BY the database decides which row comes first.
				if(s.next())
				{
					result = new ElectricObject();
					result.width = s.getInt(1);
					result.isSingelton = s.getInt(2);
					result.height = s.getInt(3);
					result.type = s.getString(4);
					result.y = s.getInt(5);
					result.x = s.getInt(6);
					result.id = s.getString(7);
					result.objectLayout_id = s.getString(8);
				}
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	/**
	 * finds the first persistent object of type dbElectricObject by the type attr
	 * @param _type the key
	 * @return a ElectricObject object if exists else null
	 */
	public static ElectricObject findByType(String _type)
	{
		ElectricObject result = null;
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.findByType");
			try
			{
				ResultSet s = stmt.executeQuery(new StringBuffer("SELECT width, isSingelton, height, type, y, x, id, objectLayout_id FROM ElectricObject WHERE type='").
													append(toSQL(_type)).
													append("'").toString());
				// Returns one object even when several rows share the type, and which one is not
				// fixed because the query has no ORDER BY.
				if(s.next())
				{
					result = new ElectricObject();
					result.width = s.getInt(1);
					result.isSingelton = s.getInt(2);
					result.height = s.getInt(3);
					result.type = s.getString(4);
					result.y = s.getInt(5);
					result.x = s.getInt(6);
					result.id = s.getString(7);
					result.objectLayout_id = s.getString(8);
				}
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	/**
	 * finds persisten dbElectricObject objects by the width attr
	 * @param _width the key
	 */
	public static ArrayList findByWidth(int _width)
	{
		ArrayList result = new ArrayList();
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.findByWidth");
			try
			{
				// Same pattern as findByHeight: the width is compared unquoted and every matching
				// row becomes an ElectricObject.
				ResultSet s = stmt.executeQuery(new StringBuffer("SELECT width, isSingelton, height, type, y, x, id, objectLayout_id FROM ElectricObject WHERE width=").
													append(_width).toString());
				while(s.next())
				{
					ElectricObject newObject = new ElectricObject();
					newObject.width = s.getInt(1);
					newObject.isSingelton = s.getInt(2);
					newObject.height = s.getInt(3);
					newObject.type = s.getString(4);
					newObject.y = s.getInt(5);
					newObject.x = s.getInt(6);
					newObject.id = s.getString(7);
					newObject.objectLayout_id = s.getString(8);
					result.add(newObject);
				}
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	/**
	 * finds persisten dbElectricObject objects by the x attr
	 * @param _x the key
	 */
	public static ArrayList findByX(int _x)
	{
		ArrayList result = new ArrayList();
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.findByX");
			try
			{
				// Matches on the x column only; an exact match is required, with no range search.
				ResultSet s = stmt.executeQuery(new StringBuffer("SELECT width, isSingelton, height, type, y, x, id, objectLayout_id FROM ElectricObject WHERE x=").
													append(_x).toString());
				while(s.next())
				{
					ElectricObject newObject = new ElectricObject();
					newObject.width = s.getInt(1);
					newObject.isSingelton = s.getInt(2);
					newObject.height = s.getInt(3);
					newObject.type = s.getString(4);
					newObject.y = s.getInt(5);
					newObject.x = s.getInt(6);
					newObject.id = s.getString(7);
					newObject.objectLayout_id = s.getString(8);
					result.add(newObject);
				}
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	/**
	 * finds persisten dbElectricObject objects by the y attr
	 * @param _y the key
	 */
	public static ArrayList findByY(int _y)
	{
		ArrayList result = new ArrayList();
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.findByY");
			try
			{
				// Matches on the y column only; combine with findByX in memory to find objects at
				// a given point.
				ResultSet s = stmt.executeQuery(new StringBuffer("SELECT width, isSingelton, height, type, y, x, id, objectLayout_id FROM ElectricObject WHERE y=").
													append(_y).toString());
				while(s.next())
				{
					ElectricObject newObject = new ElectricObject();
					newObject.width = s.getInt(1);
					newObject.isSingelton = s.getInt(2);
					newObject.height = s.getInt(3);
					newObject.type = s.getString(4);
					newObject.y = s.getInt(5);
					newObject.x = s.getInt(6);
					newObject.id = s.getString(7);
					newObject.objectLayout_id = s.getString(8);
					result.add(newObject);
				}
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	/**
	 * finds all persisten dbElectricObject objects
	 */
	public static ArrayList getAll()
	{
		ArrayList result = new ArrayList();
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.getAll");
			try
			{
				// Loads the whole table into memory in one list, with no filter or limit.
				ResultSet s = stmt.executeQuery("SELECT width, isSingelton, height, type, y, x, id, objectLayout_id FROM ElectricObject");
				while(s.next())
				{
					ElectricObject newObject = new ElectricObject();
					newObject.width = s.getInt(1);
					newObject.isSingelton = s.getInt(2);
					newObject.height = s.getInt(3);
					newObject.type = s.getString(4);
					newObject.y = s.getInt(5);
					newObject.x = s.getInt(6);
					newObject.id = s.getString(7);
					newObject.objectLayout_id = s.getString(8);
					result.add(newObject);
				}
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	// relations
	
	/**
	 * Find all _dbCaseDependency foreign objects by foreign key 
	 * @return The relevant _dbCaseDependency objects
	 */

	public ArrayList getCaseDependencies()
	{
		// Passes this object to _dbCaseDependency.findByObject, so the lookup runs against the
		// database on each call rather than using a cached list.
		return _dbCaseDependency.findByObject(this);
	}

	public int getHeight()
	{
		return height;
	}

	/**
	 * Returns null after a successful destroy, since destroy clears the id.
	 */
	public String getId()
	{
		return id;
	}

	public int getIsSingelton()
	{
		return isSingelton;
	}
	
	/**
	 * Find all dbMacroPinMapping foreign objects by foreign key 
	 * @return The relevant dbMacroPinMapping objects
	 */

	public ArrayList getMacroPinMappings()
	{
		// Delegates to _dbMacroPinMapping.findByElectricObject with this object, querying again on
		// each call.
		return _dbMacroPinMapping.findByElectricObject(this);
	}
	
	/**
	 * Find all _dbObject2Case foreign objects by foreign key 
	 * @return The relevant _dbObject2Case objects
	 */

	public ArrayList getObject2Cases()
	{
		// Delegates to _dbObject2Case.findByObject with this object, querying again on each call.
		return _dbObject2Case.findByObject(this);
	}
	
	/**
	 * Find the referenced ObjectLayout by foreign key 
	 * @return The relevant ObjectLayout object
	 */

	public ObjectLayout getObjectLayout()
	{
		// Looks the layout up by the stored key on every call, so a layout changed in the database
		// since this object was loaded is seen here.
		return _dbObjectLayout.findById(this.objectLayout_id);
	}

	public String getType()
	{
		return type;
	}

	public int getWidth()
	{
		return width;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	/**
	 * generates a new persistent object
	 * @return false if the insert failed.
	 */
	public static boolean newInstance(int _width,int _isSingelton,int _height,String _type,int _y,int _x,_dbObjectLayout _objectLayout)
	{
		// This runs the same INSERT as createInstance but returns no object, so the generated id is
		// not passed back to the caller.
		boolean result = false;
		try
		{
			SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbElectricObject.newInstance");
			try
			{
				// result becomes true only after executeUpdate returns, so false means the insert
				// was not completed or the statement could not be created.
				String nextGUID = new UID().toString();
				stmt.executeUpdate(
					new StringBuffer("INSERT INTO ElectricObject ( width, isSingelton, height, type, y, x, id, objectLayout_id) VALUES (").
										append(_width).append(", ").
										append(_isSingelton).append(", ").
										append(_height).append(",  '").
										append(toSQL(_type)).append("', ").
										append(_y).append(", ").
										append(_x).append(", '").
										append(nextGUID).append("',  '").
										append(toSQL((_objectLayout == null)?"":_objectLayout.getId())).append("')").toString()
				);
				result = true;
			}
			catch (Exception exc)
			{
				Trace.error(exc);
			}
			stmt.close();
		}
		catch (Exception ex)
		{
			Trace.error(ex);
		};
		return result;
	}

	/**
	 * With _autoCommit false, the new height lives only in memory until a later commit; the
	 * boolean returned by commit is ignored here and in the other setters.
	 */
	public void setHeight(int _height, boolean _autoCommit)
	{
		this.height=_height;
		if(_autoCommit)
		{
			this.commit();
		}
	}

	public void setIsSingelton(int _isSingelton, boolean _autoCommit)
	{
		this.isSingelton=_isSingelton;
		if(_autoCommit)
		{
			this.commit();
		}
	}

	public void setObjectLayout(ObjectLayout _foreigner, boolean _autocommit)
	{
		// A null layout throws NullPointerException, unlike createInstance, which maps null to an
		// empty string.
		this.objectLayout_id =_foreigner.getId();
		// The autocommit writes the whole row, not just the layout key, so earlier uncommitted
		// setter changes are saved at the same time.
		if(_autocommit)
		{
			commit();
		}
	}

	public void setType(String _type, boolean _autoCommit)
	{
		// A null type is stored in the field as is and passed to toSQL on the next commit.
		this.type=_type;
		if(_autoCommit)
		{
			this.commit();
		}
	}

	public void setWidth(int _width, boolean _autoCommit)
	{
		this.width=_width;
		if(_autoCommit)
		{
			this.commit();
		}
	}

	/**
	 * Changing x alone does not move the row; the database value changes only when commit runs,
	 * either here or later.
	 */
	public void setX(int _x, boolean _autoCommit)
	{
		this.x=_x;
		if(_autoCommit)
		{
			this.commit();
		}
	}

	public void setY(int _y, boolean _autoCommit)
	{
		this.y=_y;
		if(_autoCommit)
		{
			this.commit();
		}
	}

	/**
	 * Returns a readable description of all attributes.
	 */
	public String toString()
	{
		// Builds, for example, "_dbElectricObject[width = 10, isSingelton = 0, height = 20, type =
		// AND, y = 5, x = 7, id = ..., objectLayout_id = ]" for an object with an empty layout
		// key; the prefix is a fixed literal.
		StringBuffer buffer = new StringBuffer();
		buffer.append("_dbElectricObject[");
		buffer.append("width = ").append(this.width);
		buffer.append(", isSingelton = ").append(this.isSingelton);
		buffer.append(", height = ").append(this.height);
		buffer.append(", type = ").append(this.type);
		buffer.append(", y = ").append(this.y);
		buffer.append(", x = ").append(this.x);
		buffer.append(", id = ").append(this.id);
		buffer.append(", objectLayout_id = ").append(this.objectLayout_id);
		buffer.append("]");
		return buffer.toString();
	}
}
