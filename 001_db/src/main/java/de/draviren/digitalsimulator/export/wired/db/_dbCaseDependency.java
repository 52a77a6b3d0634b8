package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.Trace;
import de.draviren.digitalsimulator.db.ConnectionManager;
import de.draviren.digitalsimulator.db.SaveStatement;
import de.draviren.digitalsimulator.db.dbObject;

import java.rmi.server.UID;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * The persistence class for the CaseDependency object.
 * This class represent the table 'CaseDependency'.
 */
class _dbCaseDependency extends dbObject
{
  String object_id;

  String electricCase_id;

  /**
   * Primary key, set from a UID at insert and set to null by destroy.
   */
  String id;


  /**
   * Instances come from createInstance and the find methods, which fill the fields directly.
   */
  _dbCaseDependency(){
  }



  /* (non-Javadoc)
   * @see de.draviren.digitalsimulator.db.dbObject#commit()
   */
  public  boolean commit()
  {
    boolean result=false;
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseDependency.commit");
      try {
        stmt.executeUpdate(new StringBuffer().append("UPDATE ").append("CaseDependency").append(" set object_id= '").append(toSQL(object_id)).append("', electricCase_id= '").append(toSQL(electricCase_id)).append("' WHERE id='").append(id).append("'").toString());
        result=true;
      }
      catch (Exception exc) {
        Trace.error(exc);
      }
      // Statement errors are caught in the inner block so close still runs; if getValid or
      // createStatement throws, there is no statement to close.
      stmt.close();
    }
    catch (Exception ex) {
      Trace.error(ex);
    }
    // Returns false if the update failed; errors reach the trace.
    return result;
  }

  /**
   * This returns a new instance from the class <code>CaseDependency</code>
   * represent through the row inserted into the database.
   *
   * @see CaseDependency
   *
   */
  public static  CaseDependency createInstance(_dbElectricObject _object, _dbElectricCase _electricCase)
  {
    CaseDependency result=null;
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseDependency.createInstance");
      try {
        // The UID string becomes the row key and the object's id, unique on the host that
        // generates it.
        String nextGUID = new UID().toString();
        stmt.executeUpdate(
                new StringBuffer().append("INSERT INTO ").append("CaseDependency").append(
                " ( object_id, electricCase_id, id) VALUES ( '").append(
                _object==null?"":_object.getId()).append("',  '").append(
                _electricCase==null?"":_electricCase.getId()).append("', '").append(nextGUID).append("')").toString());
        // The object is built only after the insert returned; if the insert throws, result stays
        // null and the caller gets null.
        result=new CaseDependency();
        // The fields repeat the values just inserted, with a null reference stored as an empty
        // string, so the object matches its row without a reload.
        result.object_id=_object==null?"":_object.getId();
        result.electricCase_id=_electricCase==null?"":_electricCase.getId();
        result.id=nextGUID;
      }
      catch (Exception exc) {
        Trace.error(exc);
      }
      stmt.close();
    }
    catch (Exception ex) {
      Trace.error(ex);
    }
    return result;
  }


  /* (non-Javadoc)
   * @see de.draviren.digitalsimulator.db.dbObject#destroy()
   */
  public  boolean destroy()
  {
    boolean result=false;
    String _key=id;
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseDependency.destroyInstance");
      try {
        stmt.executeUpdate(new StringBuffer().append("DELETE FROM ").append("CaseDependency").append(" WHERE id='").append(_key).append("'").toString());
        result=true;
        // The id is cleared only after the delete ran without an exception. A true result means
        // the statement ran, not that a row existed.
        id=null;
      }
      catch (Exception exc) {
        Trace.error(exc);
      }
      stmt.close();
    }
    catch (Exception ex) {
      Trace.error(ex);
    }
    return result;
  }


  /**
   * Delete all represantations of this class from the persistence manager.
   * All java objects are still valid. All database rows are deleted.
   */
  public static  boolean destroyAll()
  {
    boolean result=false;
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseDependency.destroyAll");
      try {
        stmt.executeUpdate(new StringBuffer().append("DELETE from ").append("CaseDependency").toString());
        result=true;
      }
      catch (Exception exc) {
        Trace.error(exc);
      }
      stmt.close();
    }
    catch (Exception ex) {
      Trace.error(ex);
    }
    return result;
  }


  /**
   * Deletes the row with the given key from the database.
   *
   *@see #destroy
   */
  public static  boolean destroyInstance(String _key)
  {
    boolean result=false;
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseDependency.destroyInstance");
      try {
        stmt.executeUpdate(new StringBuffer().append("DELETE FROM ").append("CaseDependency").append(" WHERE id='").append(_key).append("'").toString());
        result=true;
      }
      catch (Exception exc) {
        Trace.error(exc);
      }
      stmt.close();
    }
    catch (Exception ex) {
      Trace.error(ex);
    }
    return result;
  }



  /**
   * Returns all instances that reference the given <code>ElectricCase</code>.
   */
  public static  ArrayList findByElectricCase(_dbElectricCase _electricCase)
  {
    // An error mid-loop returns the rows read so far, so a short list does not prove the query
    // finished.
    ArrayList result=new ArrayList();
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseDependency.findByElectricCase");
      try {
        // A null case searches for an empty electricCase_id, so it returns exactly the rows that
        // createInstance or newInstance stored with a null case.
        ResultSet s = stmt.executeQuery(new StringBuffer().append("SELECT object_id, electricCase_id, id FROM ").append("CaseDependency").append(" WHERE electricCase_id='").append(toSQL(_electricCase==null?"":_electricCase.getId())).append("'").toString());
        while (s.next()) {
          CaseDependency _tmp = new CaseDependency();
          // fill the fields directly from the row
          _tmp.object_id = s.getString(1);
          _tmp.electricCase_id = s.getString(2);
          _tmp.id = s.getString(3);
          result.add(_tmp);
        }
      }
      catch (Exception exc) {
        Trace.error(exc);
      }
      stmt.close();
    }
    catch (Exception ex) {
      Trace.error(ex);
    }
    return result;
  }


  /**
   * Returns the instance with the given id or <code>null</code> if none exists.
   */
  public static  CaseDependency findById(String _id)
  {
    CaseDependency result=null;
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseDependency.findById");
      try {
        ResultSet s = stmt.executeQuery(new StringBuffer().append("SELECT object_id, electricCase_id, id FROM ").append("CaseDependency").append(" WHERE id='").append(toSQL(_id)).append("'").toString());
        // Only the first matching row is read; no match or a failed query gives null.
        if (s.next()) {
          result = new CaseDependency();
          // fill the fields directly from the row
          result.object_id = s.getString(1);
          result.electricCase_id = s.getString(2);
          result.id = s.getString(3);
        }
      }
      catch (Exception exc) {
        Trace.error(exc);
      }
      stmt.close();
    }
    catch (Exception ex) {
      Trace.error(ex);
    }
    return result;
  }


  /**
   * Returns all instances that reference the given <code>ElectricObject</code>.
   */
  public static  ArrayList findByObject(_dbElectricObject _object)
  {
    ArrayList result=new ArrayList();
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseDependency.findByObject");
      try {
        ResultSet s = stmt.executeQuery(new StringBuffer().append("SELECT object_id, electricCase_id, id FROM ").append("CaseDependency").append(" WHERE object_id='").append(toSQL(_object==null?"":_object.getId())).append("'").toString());
        while (s.next()) {
          CaseDependency _tmp = new CaseDependency();
          // fill the fields directly from the row
          _tmp.object_id = s.getString(1);
          _tmp.electricCase_id = s.getString(2);
          _tmp.id = s.getString(3);
          result.add(_tmp);
        }
      }
      catch (Exception exc) {
        Trace.error(exc);
      }
      stmt.close();
    }
    catch (Exception ex) {
      Trace.error(ex);
    }
    return result;
  }


  /**
   * returns all instances from the class <code>CaseDependency</code>
   * represent through the rowns inserted into the database.
   *
   * @see CaseDependency
   */
  public static  ArrayList getAll()
  {
    // A failed query gives an empty list, the same as an empty table; an error mid-loop returns
    // the rows read so far.
    ArrayList result = new ArrayList();
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseDependency.getAll");
      try {
        ResultSet s = stmt.executeQuery("SELECT object_id, electricCase_id, id FROM CaseDependency");
        while (s.next()) {
          CaseDependency _tmp = new CaseDependency();
          // fill the fields directly from the row
          _tmp.object_id = s.getString(1);
          _tmp.electricCase_id = s.getString(2);
          _tmp.id = s.getString(3);
          result.add(_tmp);
        }
      }
      catch (Exception exc) {
        Trace.error(exc);
      }
      stmt.close();
    }
    catch (Exception ex) {
      Trace.error(ex);
    }
    return result;
  }


  /**
   * This returns all foreign instances of <code>DependencyPin</code>
   * which are associated with this instance of <code>CaseDependency</code>.
   *
   *@return list of DependencyPin
   */
  public ArrayList getDependencyPins()
  {
    return _dbDependencyPin.findByCaseDependency(this);
  }


  /**
   * This returns the foreign object if instance of <code>ElectricCase</code>
   * which are associated with this instance of <code>CaseDependency</code>.
   *
   *@return ElectricCase
   */
  public ElectricCase getElectricCase()
  {
    // For a row stored with a null case this looks up an empty id.
    return _dbElectricCase.findById(electricCase_id);
  }


  public String getId()
  {
    return id;
  }


  /**
   * Returns the referenced <code>ElectricObject</code>.
   */
  public ElectricObject getObject()
  {
    return _dbElectricObject.findById(object_id);
  }


  /**
   * The technical method to create a new instance of this class into the database.
   * Use "createInstance" to create a persist java instance of this.
   * @return false if the insert failed.
   */
  public static  boolean newInstance(_dbElectricObject _object, _dbElectricCase _electricCase)
  {
    boolean result = false;
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseDependency.newInstance");
      try {
        String nextGUID = new UID().toString();
        // Same insert as createInstance, but the generated id is not kept, so the row can be
        // reached only through getAll or the find methods.
        stmt.executeUpdate(new StringBuffer().append("INSERT INTO ").append("CaseDependency").append(" ( object_id, electricCase_id, id) VALUES ( '").append(_object==null?"":_object.getId()).append("',  '").append(_electricCase==null?"":_electricCase.getId()).append("', '").append(nextGUID).append("')").toString());
        result = true;
      }
      catch (Exception exc) {
        Trace.error(exc);
      }
      stmt.close();
    }
    catch (Exception ex) {
      Trace.error(ex);
    }
    return result;
  }


  /**
   * Set a reference to ElectricCase
   *
   *@see #getElectricCase
   */
  public void setElectricCase(ElectricCase _foreigner, boolean _autocommit)
  {
    // A null argument throws. Without _autocommit the new id stays in memory until commit is
    // called.
    this.electricCase_id=_foreigner.getId();
    if(_autocommit){
      commit();
    }
  }


  /**
   * Set a reference to ElectricObject
   *
   *@see #getObject
   */
  public void setObject(ElectricObject _foreigner, boolean _autocommit)
  {
    // Same rules as setElectricCase: without _autocommit the change is not written.
    this.object_id=_foreigner.getId();
    if(_autocommit){
      commit();
    }
  }

  public String toString()
  {
    StringBuffer result=new StringBuffer(1024);
    // Null fields print as "null"; values are joined with "|", e.g. "o1|c1|k1".
    result.append(object_id);
    result.append("|");
    result.append(electricCase_id);
    result.append("|");
    result.append(id);
    return  result.toString();
  }
}
