package de.draviren.digitalsimulator.export.wired.db;

/**
 * A dependency of an electric case on an electric object; its persistence is in _dbCaseDependency.
 */
public class CaseDependency extends _dbCaseDependency
{
}
