/*
 * Tests RelatedObject and MacroPinMapping rows: creating them with and without references, each
 * finder, reading the referenced objects back, deferred and immediate setters, and destroying. A
 * commit against a renamed table checks that a failed write reports false, and createInstance with
 * a null related object is expected to throw.
 */
package de.draviren.digitalsimulator.export.wired.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

public class MacroTest extends DbTestSupport
{
	@Test
	public void relatedObjects() throws Exception
	{
		ElectricObject counter = ElectricObject.createInstance(80, 1, 120, "Counter", 30, 40, null);
		ElectricObject and = ElectricObject.createInstance(40, 0, 60, "AND", 10, 20, null);
		RelatedObject related = RelatedObject.createInstance(counter, and);
		RelatedObject.newInstance(null, and);

		// RelatedObject.toString gives the master id, its own id and the related id, separated by
		// bars.
		assertEquals(counter.getId() + "|" + related.getId() + "|" + and.getId(), RelatedObject.findById(related.getId()).toString());
		assertEquals(List.of(related.getId()), ids(RelatedObject.findByMasterObject(counter)));
		// Both rows name the AND as related object, so two are found.
		assertEquals(2, RelatedObject.findByRelatedObject(and).size());
		// The master of the second row was null and is stored as an empty string, so its text
		// starts with the bar.
		assertEquals("|", RelatedObject.findByMasterObject(null).get(0).toString().substring(0, 1));
		assertEquals(counter.getId(), related.getMasterObject().getId());
		assertEquals(and.getId(), related.getRelatedObject().getId());

		related.setMasterObject(and, false);
		related.setRelatedObject(counter, false);
		assertTrue(related.commit());
		assertEquals(and.getId() + "|" + related.getId() + "|" + counter.getId(), RelatedObject.findById(related.getId()).toString());
		// Renaming the table makes commit fail; it is renamed back before the assertion, so a
		// failing assert cannot leave the table missing for later tests.
		execute("ALTER TABLE RelatedObject RENAME TO Away");
		boolean committed = related.commit();
		execute("ALTER TABLE Away RENAME TO RelatedObject");
		assertFalse(committed);
		assertTrue(related.destroy());
		assertNull(related.getId());
		// Only the row with the null master remains.
		assertEquals(1, RelatedObject.getAll().size());
		assertTrue(RelatedObject.destroyAll());
		assertEquals(0, RelatedObject.getAll().size());
	}

	@Test
	public void macroPinMappings() throws Exception
	{
		ElectricObject counter = ElectricObject.createInstance(80, 1, 120, "Counter", 30, 40, null);
		ElectricObject and = ElectricObject.createInstance(40, 0, 60, "AND", 10, 20, null);
		RelatedObject related = RelatedObject.createInstance(counter, and);
		MacroPinMapping mapping = MacroPinMapping.createInstance(3, 5, counter, related);
		MacroPinMapping.newInstance(4, 5, counter, null);

		// MacroPinMapping.toString gives the electric object pin number, the related object pin
		// number, the electric object id, its own id and the related object id.
		assertEquals("3|5|" + counter.getId() + "|" + mapping.getId() + "|" + related.getId(), MacroPinMapping.findById(mapping.getId()).toString());
		assertEquals(2, MacroPinMapping.findByElectricObject(counter).size());
		assertEquals(2, counter.getMacroPinMappings().size());
		assertEquals(List.of(mapping.getId()), ids(MacroPinMapping.findByRelatedObject(related)));
		assertEquals(List.of(mapping.getId()), ids(related.getMacroPinMappings()));
		assertEquals(List.of(mapping.getId()), ids(MacroPinMapping.findByElectricObjectPinNum(3)));
		assertEquals(2, MacroPinMapping.findByRelatedObjectPinNum(5).size());
		// Only the mapping made with a null related object has an empty reference, so null finds
		// just that one.
		assertEquals(1, MacroPinMapping.findByRelatedObject(null).size());
		assertEquals(counter.getId(), mapping.getElectricObject().getId());
		assertEquals(related.getId(), mapping.getRelatedObject().getId());

		RelatedObject other = RelatedObject.createInstance(and, counter);
		mapping.setElectricObjectPinNum(7, true);
		mapping.setRelatedObjectPinNum(8, true);
		mapping.setElectricObject(and, true);
		mapping.setRelatedObject(other, true);
		MacroPinMapping found = MacroPinMapping.findById(mapping.getId());
		// The expected pins are written as 7L and 8L, since a Long never equals an Integer of the
		// same value.
		assertEquals(List.of(7L, 8L), List.of(found.getElectricObjectPinNum(), found.getRelatedObjectPinNum()));
		assertEquals("7|8|" + and.getId() + "|" + mapping.getId() + "|" + other.getId(), found.toString());

		assertTrue(MacroPinMapping.destroyInstance(mapping.getId()));
		assertNull(MacroPinMapping.findById(mapping.getId()));
		assertTrue(MacroPinMapping.destroyAll());
		assertEquals(0, MacroPinMapping.getAll().size());
	}

	@Test
	public void createInstanceRefusesANullObject()
	{
		ElectricObject and = ElectricObject.createInstance(40, 0, 60, "AND", 10, 20, null);
		try
		{
			// createInstance with a null related object is expected to throw NullPointerException
			// and to leave no RelatedObject row behind.
			RelatedObject.createInstance(and, null);
			fail();
		}
		catch (NullPointerException expected)
		{
			assertEquals(0, RelatedObject.getAll().size());
		}
	}
}
