package de.draviren.digitalsimulator.export.wired.db;

/**
 * An electric case; its persistence is in _dbElectricCase.
 */
public class ElectricCase extends _dbElectricCase
{
}
