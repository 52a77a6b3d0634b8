package de.draviren.digitalsimulator.export.wired.db;

/**
 * The layout of an electric case; its persistence is in _dbCaseLayout.
 */
public class CaseLayout extends _dbCaseLayout
{
}
