package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.db.dbObject;

import java.util.ArrayList;

/**
 * One row of the DependencyPin table: a wired pin that a case dependency rests on.
 * Its rows are written elsewhere; this class only reads them.
 */
class _dbDependencyPin extends dbObject
{
  String id;
  String caseDependency_id;
  String objectPin2CasePin_id;

  /**
   * Returns all pins of the given case dependency; null finds the pins stored without one.
   */
  public static ArrayList findByCaseDependency(_dbCaseDependency _caseDependency)
  {
    return find("_dbDependencyPin.findByCaseDependency", "caseDependency_id", _caseDependency == null ? "" : _caseDependency.getId());
  }

  /**
   * Returns all pins of the given pin wiring; null finds the pins stored without one.
   */
  public static ArrayList findByObjectPin2CasePin(_dbObjectPin2CasePin _objectPin2CasePin)
  {
    return find("_dbDependencyPin.findByObjectPin2CasePin", "objectPin2CasePin_id", _objectPin2CasePin == null ? "" : _objectPin2CasePin.getId());
  }

  /**
   * Returns the rows whose column has the given value; the list is empty when none matches or
   * the query fails.
   */
  private static ArrayList find(String _name, String _column, String _value)
  {
    ArrayList result = new ArrayList();
    for (String[] row : select(_name, "SELECT id, caseDependency_id, objectPin2CasePin_id FROM DependencyPin WHERE " + _column + "=?", _value)) {
      DependencyPin _tmp = new DependencyPin();
      _tmp.id = row[0];
      _tmp.caseDependency_id = row[1];
      _tmp.objectPin2CasePin_id = row[2];
      result.add(_tmp);
    }
    return result;
  }
}
