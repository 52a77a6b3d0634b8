package de.draviren.digitalsimulator.export.wired.db;

/**
 * The layout of an electric object; its persistence is in _dbObjectLayout.
 */
public class ObjectLayout extends _dbObjectLayout
{
}
