package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.Trace;
import de.draviren.digitalsimulator.db.ConnectionManager;
import de.draviren.digitalsimulator.db.SaveStatement;
import de.draviren.digitalsimulator.db.dbObject;

import java.rmi.server.UID;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * The persistence class for the CaseLayout object.
 * This class represent the table 'CaseLayout'.
 */
class _dbCaseLayout extends dbObject
{
  /**
   * Primary key, set from a UID at insert and set to null by destroy.
   */
  String id;


  _dbCaseLayout(){
  }



  /* (non-Javadoc)
   * @see de.draviren.digitalsimulator.db.dbObject#commit()
   */
  public  boolean commit()
  {
    boolean result=false;
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseLayout.commit");
      try {
        stmt.executeUpdate(new StringBuffer().append("UPDATE ").append("CaseLayout").append(" set id=id WHERE id='").append(id).append("'").toString());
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
    // Returns false if the update failed; errors reach the trace.
    return result;
  }

  /**
   * This returns a new instance from the class <code>CaseLayout</code>
   * represent through the row inserted into the database.
   *
   * @see CaseLayout
   *
   */
  public static  CaseLayout createInstance()
  {
    CaseLayout result=null;
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseLayout.createInstance");
      try {
        // The UID string becomes both the row key and the object's id, unique on the host that
        // generates it.
        String nextGUID = new UID().toString();
        stmt.executeUpdate(
                new StringBuffer().append("INSERT INTO ").append("CaseLayout").append(
                " ( id) VALUES ('").append(nextGUID).append("')").toString());
        // The object is built only after the insert returned; if the insert throws, the caller
        // gets null.
        result=new CaseLayout();
        // Only the key is set, because the insert writes no other column.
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
      // This uses the statement name destroyInstance, the same name as the static destroyInstance.
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseLayout.destroyInstance");
      try {
        stmt.executeUpdate(new StringBuffer().append("DELETE FROM ").append("CaseLayout").append(" WHERE id='").append(_key).append("'").toString());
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
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseLayout.destroyAll");
      try {
        stmt.executeUpdate(new StringBuffer().append("DELETE from ").append("CaseLayout").toString());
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
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseLayout.destroyInstance");
      try {
        stmt.executeUpdate(new StringBuffer().append("DELETE FROM ").append("CaseLayout").append(" WHERE id='").append(_key).append("'").toString());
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
   * Returns the instance with the given id or <code>null</code> if none exists.
   */
  public static  CaseLayout findById(String _id)
  {
    CaseLayout result=null;
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseLayout.findById");
      try {
        ResultSet s = stmt.executeQuery(new StringBuffer().append("SELECT id FROM ").append("CaseLayout").append(" WHERE id='").append(toSQL(_id)).append("'").toString());
        // Only the first matching row is read; no match or a failed query gives null.
        if (s.next()) {
          result = new CaseLayout();
          // fill the fields directly from the row
          result.id = s.getString(1);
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
   * returns all instances from the class <code>CaseLayout</code>
   * represent through the rowns inserted into the database.
   *
   * @see CaseLayout
   */
  public static  ArrayList getAll()
  {
    // A failed query gives an empty list, the same as an empty table; an error mid-loop returns
    // the rows read so far.
    ArrayList result = new ArrayList();
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseLayout.getAll");
      try {
        ResultSet s = stmt.executeQuery("SELECT id FROM CaseLayout");
        while (s.next()) {
          CaseLayout _tmp = new CaseLayout();
          // fill the fields directly from the row
          _tmp.id = s.getString(1);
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
   * This returns all foreign instances of <code>CasePin</code>
   * which are associated with this instance of <code>CaseLayout</code>.
   *
   *@return list of CasePin
   */
  public ArrayList getCasePins()
  {
    return _dbCasePin.findByCaseLayout(this);
  }


  /**
   * Returns the <code>ElectricCase</code> that references this layout.
   */
  public ElectricCase getElectricCase()
  {
    // A layout holds no reference to its case, so the case is found by searching for this layout.
    return _dbElectricCase.findByCaseLayout(this);
  }


  public String getId()
  {
    return id;
  }


  /**
   * The technical method to create a new instance of this class into the database.
   * Use "createInstance" to create a persist java instance of this.
   * @return false if the insert failed.
   */
  public static  boolean newInstance()
  {
    boolean result = false;
    try {
      SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbCaseLayout.newInstance");
      try {
        String nextGUID = new UID().toString();
        // The generated id is not kept, so the new row can be found only through getAll.
        stmt.executeUpdate(new StringBuffer().append("INSERT INTO ").append("CaseLayout").append(" ( id) VALUES ('").append(nextGUID).append("')").toString());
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


  public String toString()
  {
    StringBuffer result=new StringBuffer(1024);
    // After destroy the id is null and prints as "null".
    result.append(id);
    return  result.toString();
  }
}
