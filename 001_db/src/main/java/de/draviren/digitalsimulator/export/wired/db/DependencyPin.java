package de.draviren.digitalsimulator.export.wired.db;

/**
 * A pin of a case dependency; its persistence is in _dbDependencyPin.
 */
public class DependencyPin extends _dbDependencyPin
{
}
