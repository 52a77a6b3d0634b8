package de.draviren.digitalsimulator.export.wired.db;

/**
 * The wiring of an object pin to a case pin; its persistence is in _dbObjectPin2CasePin.
 */
public class ObjectPin2CasePin extends _dbObjectPin2CasePin
{
}
