/*
 * Stores mappings between a pin number on an electric object and a pin number on a related object
 * as rows of the MacroPinMapping table, using SQL statements built as strings. Static methods
 * insert, delete and query rows, and each query turns the five selected columns into a
 * MacroPinMapping object. Instance methods update or delete the row whose id equals the object's
 * id. Each method takes a statement from ConnectionManager.getValid(), runs one SQL statement and
 * closes it. Failures go to Trace.error and show up only as false, null or a shorter list.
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
 * Mapping an <i>real</i> pin of an ElectronicObject to an being pin of a RelatedObject.<br>
 * <br><hr>
 */
class _dbMacroPinMapping extends dbObject{

  /**
   * Pin number on the electric-object side; it is written as a bare number, without quotes, in
   * every insert and update.
   */
  long electricObjectPinNum ;
  long relatedObjectPinNum ;
  /**
   * Holds only the id, never the object. It is the empty string when the mapping was created with
   * a null electric object.
   */
  String electricObject_id ;
  /**
   * Key of the row, made from a java.rmi.server.UID when the row is inserted; destroy sets it to
   * null.
   */
  String id ;
  /**
   * Holds the related object's id, or the empty string when the mapping was created with a null
   * related object.
   */
  String relatedObject_id ;

  /**
   * Writes the current values of this mapping back to the database.
   * @return false if the update failed.
   */
  public boolean commit() {
     // Stays false unless executeUpdate returns without throwing; the number of matched rows is
     // not checked, so an id with no row still gives true.
     boolean result = false;
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.commit");
         try {
             // Writes all four data columns at once, so committing after one setter also saves any
             // other unsaved field changes.
             stmt.executeUpdate((new StringBuffer( "UPDATE MacroPinMapping set electricObjectPinNum= " ).append(this.electricObjectPinNum).append(", relatedObjectPinNum= ").append(this.relatedObjectPinNum).append(", electricObject_id= '").append(dbObject.toSQL(this.electricObject_id)).append("', relatedObject_id= '").append(dbObject.toSQL(this.relatedObject_id)).append("' WHERE id='").append(this.id).append("'")).toString());
             result = true;
         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         // Sits outside the inner try so the statement is closed after a failed update too; it is
         // skipped only when creating the statement threw.
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }

    // Any failure while writing is traced and gives false.
    return result;
  }

  /**
   * Inserts a new row and returns a MacroPinMapping holding the same values, or null if the
   * statement could not be created or the insert threw. A null electric or related object is
   * stored as an empty id.
   */
  public static MacroPinMapping createInstance(long _electricObjectPinNum, long _relatedObjectPinNum, _dbElectricObject _electricObject, _dbRelatedObject _relatedObject) {
      MacroPinMapping result = null;
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.createInstance");
         try {
             // The id is generated here in Java, not by the database, so the same value can go
             // into the INSERT and into the returned object.
             String nextGUID = new UID().toString();
         	 stmt.executeUpdate((new StringBuffer( "INSERT INTO MacroPinMapping ( electricObjectPinNum, relatedObjectPinNum, electricObject_id, id, relatedObject_id) VALUES (" ).append(_electricObjectPinNum).append(", ").append(_relatedObjectPinNum).append(",  '").append(_electricObject==null?"":_electricObject.getId()).append("', '").append(nextGUID).append("',  '").append(_relatedObject==null?"":_relatedObject.getId()).append("')")).toString());
            // The object is built only after executeUpdate succeeded; if the insert throws, result
            // stays null.
            result = new MacroPinMapping();
            result.electricObjectPinNum = _electricObjectPinNum;
            result.relatedObjectPinNum = _relatedObjectPinNum;
            result.electricObject_id = _electricObject==null?"":_electricObject.getId();
            result.id = nextGUID;
            result.relatedObject_id = _relatedObject==null?"":_relatedObject.getId();

         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }
    return result;
  }

  /**
   * Deletes this object's row by its current id; the in-memory field values other than the id stay
   * as they were.
   */
  public boolean destroy() {
    boolean result = false;
    String _key = this.id;
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.destroyInstance");
         try {
             stmt.executeUpdate((new StringBuffer( "DELETE FROM MacroPinMapping WHERE id='" ).append(_key).append("'")).toString());
            result = true;
            // Runs only after the DELETE succeeded, so a failed delete leaves the id in place and
            // the call can be repeated.
            this.id = null;
         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }
    return result;
  }

  /**
   * Removes every row of MacroPinMapping with no condition; true means the statement ran, not that
   * any row existed.
   */
  public static boolean destroyAll() {
    boolean result = false;
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.destroyAll");
         try {
             stmt.executeUpdate("DELETE from MacroPinMapping");
            result = true;
         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }
    return result;
  }

  /**
   * Deletes by a key the caller supplies, which goes through dbObject.toSQL before it is put into
   * the statement, unlike destroy.
   */
  public static boolean destroyInstance(String _key) {
    boolean result = false;
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.destroyInstance");
         try {
             stmt.executeUpdate((new StringBuffer( "DELETE FROM MacroPinMapping WHERE id='" ).append(dbObject.toSQL(_key)).append("'")).toString());
            result = true;
         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }
    return result;
  }

  /**
   * Looking for all macro objects of the electronic/real object
   * @param _electricObject 
   * @return the list of results
   */
  public static ArrayList findByElectricObject(_dbElectricObject _electricObject) {
    // The list is created before the query, so callers always get a list; it is empty when nothing
    // matched or when the statement failed early.
    ArrayList result = new ArrayList();
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.findByElectricObject");
         try {
             // A null argument is searched as the empty id, so it finds the rows that
             // createInstance or newInstance stored with a null electric object.
             ResultSet s = stmt.executeQuery((new StringBuffer( "SELECT electricObjectPinNum, relatedObjectPinNum, electricObject_id, id, relatedObject_id FROM MacroPinMapping WHERE electricObject_id='" ).append(dbObject.toSQL(_electricObject==null?"":_electricObject.getId())).append("'")).toString());
             // If reading a row throws partway, the exception is traced and the rows added so far
             // are still returned.
             while( s.next() ) {
                 MacroPinMapping newObject = new MacroPinMapping();
                 newObject.electricObjectPinNum = s.getLong(1);
                 newObject.relatedObjectPinNum = s.getLong(2);
                 newObject.electricObject_id = s.getString(3);
                 newObject.id = s.getString(4);
                 newObject.relatedObject_id = s.getString(5);
                 result.add( newObject );
             }
         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         // Closes the statement after the loop or after a traced failure; the ResultSet is not
         // closed on its own here.
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }
    return result;
  }

  /**
   * Finds the related Object for an given pin of an electronic object.
   * @param _electricObjectPinNum 
   * @return the list of results
   */
  public static ArrayList findByElectricObjectPinNum(long _electricObjectPinNum) {
    ArrayList result = new ArrayList();
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.findByElectricObjectPinNum");
         try {
             // Filters only on the pin number, so pin 3 returns the pin-3 mappings of every
             // electric object, not of one object.
             ResultSet s = stmt.executeQuery((new StringBuffer( "SELECT electricObjectPinNum, relatedObjectPinNum, electricObject_id, id, relatedObject_id FROM MacroPinMapping WHERE electricObjectPinNum=" ).append(_electricObjectPinNum)).toString());
             while( s.next() ) {
                 MacroPinMapping newObject = new MacroPinMapping();
                 newObject.electricObjectPinNum = s.getLong(1);
                 newObject.relatedObjectPinNum = s.getLong(2);
                 newObject.electricObject_id = s.getString(3);
                 newObject.id = s.getString(4);
                 newObject.relatedObject_id = s.getString(5);
                 result.add( newObject );
             }
         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }
    return result;
  }

  /**
   * Returns an instance of MacroPinMapping
   * @param _id 
   * @return null if no entry found
   */
  public static MacroPinMapping findById(String _id) {
    MacroPinMapping result = null;
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.findById");
         try {
             ResultSet s = stmt.executeQuery((new StringBuffer( "SELECT electricObjectPinNum, relatedObjectPinNum, electricObject_id, id, relatedObject_id FROM MacroPinMapping WHERE id='" ).append(dbObject.toSQL(_id)).append("'")).toString());
             // Uses only the first matching row; the query itself does not guarantee that an id is
             // unique.
             if( s.next()) {
                 result = new MacroPinMapping();
                 result.electricObjectPinNum = s.getLong(1);
                 result.relatedObjectPinNum = s.getLong(2);
                 result.electricObject_id = s.getString(3);
                 result.id = s.getString(4);
                 result.relatedObject_id = s.getString(5);
             }
         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }
    return result;
  }

  /**
   * Looking for all macro objects of the subcircuit object
   * @param _relatedObject 
   * @return the list of results
   */
  public static ArrayList findByRelatedObject(_dbRelatedObject _relatedObject) {
    ArrayList result = new ArrayList();
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.findByRelatedObject");
         try {
             // Same lookup as findByElectricObject but on the related-object column; a null
             // argument matches rows stored with an empty related id.
             ResultSet s = stmt.executeQuery((new StringBuffer( "SELECT electricObjectPinNum, relatedObjectPinNum, electricObject_id, id, relatedObject_id FROM MacroPinMapping WHERE relatedObject_id='" ).append(dbObject.toSQL(_relatedObject==null?"":_relatedObject.getId())).append("'")).toString());
             while( s.next() ) {
                 MacroPinMapping newObject = new MacroPinMapping();
                 newObject.electricObjectPinNum = s.getLong(1);
                 newObject.relatedObjectPinNum = s.getLong(2);
                 newObject.electricObject_id = s.getString(3);
                 newObject.id = s.getString(4);
                 newObject.relatedObject_id = s.getString(5);
                 result.add( newObject );
             }
         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }
    return result;
  }

  /**
   * Finds all mappings for a given pin of a related object.
   * @param _relatedObjectPinNum 
   * @return the list of results
   */
  public static ArrayList findByRelatedObjectPinNum(long _relatedObjectPinNum) {
    ArrayList result = new ArrayList();
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.findByRelatedObjectPinNum");
         try {
             // Matches the pin number across all related objects, so callers needing one object's
             // pin must filter the list by relatedObject_id.
             ResultSet s = stmt.executeQuery((new StringBuffer( "SELECT electricObjectPinNum, relatedObjectPinNum, electricObject_id, id, relatedObject_id FROM MacroPinMapping WHERE relatedObjectPinNum=" ).append(_relatedObjectPinNum)).toString());
             while( s.next() ) {
                 MacroPinMapping newObject = new MacroPinMapping();
                 newObject.electricObjectPinNum = s.getLong(1);
                 newObject.relatedObjectPinNum = s.getLong(2);
                 newObject.electricObject_id = s.getString(3);
                 newObject.id = s.getString(4);
                 newObject.relatedObject_id = s.getString(5);
                 result.add( newObject );
             }
         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }
    return result;
  }

  /**
   * Reads the whole table without ordering, so the list follows whatever order the database
   * returns.
   */
  public static ArrayList getAll(){
    ArrayList result = new ArrayList();
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.getAll");
         try {
             ResultSet s = stmt.executeQuery("SELECT electricObjectPinNum, relatedObjectPinNum, electricObject_id, id, relatedObject_id FROM MacroPinMapping");
             while( s.next() ) {
                 MacroPinMapping newObject = new MacroPinMapping();
                 newObject.electricObjectPinNum = s.getLong(1);
                 newObject.relatedObjectPinNum = s.getLong(2);
                 newObject.electricObject_id = s.getString(3);
                 newObject.id = s.getString(4);
                 newObject.relatedObject_id = s.getString(5);
                 result.add( newObject );
             }
         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }
    return result;
  }

  /**
   * Impl. of the role "electricObject"
   */
  public ElectricObject getElectricObject(){
    // Looks the object up again on every call, since only its id is stored; the result depends on
    // what _dbElectricObject.findById returns for an empty or null id.
    return _dbElectricObject.findById(this.electricObject_id);
  }

  public long getElectricObjectPinNum(){
    return this.electricObjectPinNum;
  }

  public String getId(){
    return this.id;
  }

  /**
   * Impl. of the role "relatedObject"
   */
  public RelatedObject getRelatedObject(){
    // Like getElectricObject, this runs a fresh lookup by the stored id each time instead of
    // keeping the object.
    return _dbRelatedObject.findById(this.relatedObject_id);
  }

  public long getRelatedObjectPinNum(){
    return this.relatedObjectPinNum;
  }

  /**
   * Runs the same INSERT as createInstance, but returns only whether it worked; the generated id
   * is not returned, so the row can be found again only through the finder queries.
   */
  public static boolean newInstance(long _electricObjectPinNum, long _relatedObjectPinNum, _dbElectricObject _electricObject, _dbRelatedObject _relatedObject){
     boolean result = false;
     try {
         SaveStatement stmt = ConnectionManager.getValid().createStatement("_dbMacroPinMapping.newInstance");
         try {
             String nextGUID = new UID().toString();
         	 stmt.executeUpdate((new StringBuffer( "INSERT INTO MacroPinMapping ( electricObjectPinNum, relatedObjectPinNum, electricObject_id, id, relatedObject_id) VALUES (" ).append(_electricObjectPinNum).append(", ").append(_relatedObjectPinNum).append(",  '").append(_electricObject==null?"":_electricObject.getId()).append("', '").append(nextGUID).append("',  '").append(_relatedObject==null?"":_relatedObject.getId()).append("')")).toString());
         	 result = true;
         } catch ( Exception exc ) {
            Trace.error(exc);
         }
         stmt.close();
     } catch ( Exception ex ) {
         Trace.error(ex);
     }
     return result;
  }

  /**
   * The foreigner must not be null, because its getId is called directly and a null would throw a
   * NullPointerException before any commit.
   */
  public void setElectricObject(ElectricObject _foreigner, boolean _autocommit){
    // Without autocommit the change stays in memory until commit is called.
    this.electricObject_id = _foreigner.getId();
    if( _autocommit )
      this.commit();
  }

  /**
   * Changes the field first and then, if asked, calls commit, whose boolean result is ignored
   * here, so a failed write leaves memory and database apart.
   */
  public void setElectricObjectPinNum(long _electricObjectPinNum, boolean _autoCommit){
    this.electricObjectPinNum = _electricObjectPinNum;
    if( _autoCommit )
      this.commit();
  }

  /**
   * Needs a non-null foreigner as well; its id replaces relatedObject_id in memory, and the row
   * changes only when commit runs.
   */
  public void setRelatedObject(RelatedObject _foreigner, boolean _autocommit){
    // Without autocommit the change stays in memory until commit is called.
    this.relatedObject_id = _foreigner.getId();
    if( _autocommit )
      this.commit();
  }

  /**
   * Like the other setters, a false flag leaves the row unchanged until commit is called, and
   * commit's result is not passed back.
   */
  public void setRelatedObjectPinNum(long _relatedObjectPinNum, boolean _autoCommit){
    this.relatedObjectPinNum = _relatedObjectPinNum;
    if( _autoCommit )
      this.commit();
  }

  public String toString(){
    // Joins the five fields with pipes in column order, such as "2|5|e1|m7|r3"; a null id after
    // destroy is printed as the text "null".
    StringBuffer result = new StringBuffer(1024);
    result.append( this.electricObjectPinNum );
    result.append( "|" );
    result.append( this.relatedObjectPinNum );
    result.append( "|" );
    result.append( this.electricObject_id );
    result.append( "|" );
    result.append( this.id );
    result.append( "|" );
    result.append( this.relatedObject_id );
    return result.toString();
  }
}
