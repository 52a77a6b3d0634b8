package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.db.dbObject;

import java.util.ArrayList;

/**
 * One row of the ElectricCase table: a case drawn on a case layout.
 * Its rows are written elsewhere; this class only reads them.
 */
class _dbElectricCase extends dbObject
{
  String id;
  String caseLayout_id;

  public String getId()
  {
    return id;
  }

  /**
   * Returns the case with the given id or <code>null</code> if none exists.
   */
  public static ElectricCase findById(String _id)
  {
    ArrayList result = find("_dbElectricCase.findById", "id", _id);
    return result.isEmpty() ? null : (ElectricCase) result.get(0);
  }

  /**
   * Returns the first case on the given layout; a null layout finds a case stored without one.
   */
  public static ElectricCase findByCaseLayout(_dbCaseLayout _caseLayout)
  {
    ArrayList result = find("_dbElectricCase.findByCaseLayout", "caseLayout_id", _caseLayout == null ? "" : _caseLayout.getId());
    return result.isEmpty() ? null : (ElectricCase) result.get(0);
  }

  /**
   * Returns the rows whose column has the given value; the list is empty when none matches or
   * the query fails.
   */
  private static ArrayList find(String _name, String _column, String _value)
  {
    ArrayList result = new ArrayList();
    for (String[] row : select(_name, "SELECT id, caseLayout_id FROM ElectricCase WHERE " + _column + "=?", _value)) {
      ElectricCase _tmp = new ElectricCase();
      _tmp.id = row[0];
      _tmp.caseLayout_id = row[1];
      result.add(_tmp);
    }
    return result;
  }
}
