package de.draviren.digitalsimulator.export.wired.db;

/**
 * The mapping of a pin of an electric object to a pin of a related object; its persistence is in _dbMacroPinMapping.
 */
public class MacroPinMapping extends _dbMacroPinMapping
{
}
