package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.db.dbObject;

import java.util.ArrayList;

/**
 * One row of the ObjectPin table: a pin of an object layout.
 * Its rows are written elsewhere; this class only reads them.
 */
class _dbObjectPin extends dbObject
{
  String id;
  String objectLayout_id;

  public String getId()
  {
    return id;
  }

  /**
   * Returns the pin with the given id or <code>null</code> if none exists.
   */
  public static ObjectPin findById(String _id)
  {
    ArrayList result = find("_dbObjectPin.findById", "id", _id);
    return result.isEmpty() ? null : (ObjectPin) result.get(0);
  }

  /**
   * Returns all pins of the given layout; a null layout finds the pins stored without one.
   */
  public static ArrayList findByObjectLayout(_dbObjectLayout _objectLayout)
  {
    return find("_dbObjectPin.findByObjectLayout", "objectLayout_id", _objectLayout == null ? "" : _objectLayout.getId());
  }

  /**
   * Returns the rows whose column has the given value; the list is empty when none matches or
   * the query fails.
   */
  private static ArrayList find(String _name, String _column, String _value)
  {
    ArrayList result = new ArrayList();
    for (String[] row : select(_name, "SELECT id, objectLayout_id FROM ObjectPin WHERE " + _column + "=?", _value)) {
      ObjectPin _tmp = new ObjectPin();
      _tmp.id = row[0];
      _tmp.objectLayout_id = row[1];
      result.add(_tmp);
    }
    return result;
  }
}
