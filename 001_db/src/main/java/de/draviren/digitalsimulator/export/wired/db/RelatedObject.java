package de.draviren.digitalsimulator.export.wired.db;

/**
 * A link between a master and a related electric object; its persistence is in _dbRelatedObject.
 */
public class RelatedObject extends _dbRelatedObject
{
}
