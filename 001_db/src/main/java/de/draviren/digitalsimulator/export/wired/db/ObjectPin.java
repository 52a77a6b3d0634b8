package de.draviren.digitalsimulator.export.wired.db;

/**
 * A pin of an object layout; its persistence is in _dbObjectPin.
 */
public class ObjectPin extends _dbObjectPin
{
}
