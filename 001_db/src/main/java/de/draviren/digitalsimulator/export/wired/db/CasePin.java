package de.draviren.digitalsimulator.export.wired.db;

/**
 * A pin of a case layout; its persistence is in _dbCasePin.
 */
public class CasePin extends _dbCasePin
{
}
