package de.draviren.digitalsimulator.export.wired.db;

/**
 * An electric object placed into an electric case; its persistence is in _dbObject2Case.
 */
public class Object2Case extends _dbObject2Case
{
}
