package de.draviren.digitalsimulator.export.wired.db;

import de.draviren.digitalsimulator.db.dbObject;

import java.util.ArrayList;

/**
 * One row of the CasePin table: a pin of a case layout.
 * Its rows are written elsewhere; this class only reads them.
 */
class _dbCasePin extends dbObject
{
  String id;
  String caseLayout_id;

  public String getId()
  {
    return id;
  }

  /**
   * Returns the pin with the given id or <code>null</code> if none exists.
   */
  public static CasePin findById(String _id)
  {
    ArrayList result = find("_dbCasePin.findById", "id", _id);
    return result.isEmpty() ? null : (CasePin) result.get(0);
  }

  /**
   * Returns all pins of the given layout; a null layout finds the pins stored without one.
   */
  public static ArrayList findByCaseLayout(_dbCaseLayout _caseLayout)
  {
    return find("_dbCasePin.findByCaseLayout", "caseLayout_id", _caseLayout == null ? "" : _caseLayout.getId());
  }

  /**
   * Returns the rows whose column has the given value; the list is empty when none matches or
   * the query fails.
   */
  private static ArrayList find(String _name, String _column, String _value)
  {
    ArrayList result = new ArrayList();
    for (String[] row : select(_name, "SELECT id, caseLayout_id FROM CasePin WHERE " + _column + "=?", _value)) {
      CasePin _tmp = new CasePin();
      _tmp.id = row[0];
      _tmp.caseLayout_id = row[1];
      result.add(_tmp);
    }
    return result;
  }
}
