package de.draviren.digitalsimulator.export.wired.db;

/**
 * An electric object (a gate or a macro); its persistence is in _dbElectricObject.
 */
public class ElectricObject extends _dbElectricObject
{
}
