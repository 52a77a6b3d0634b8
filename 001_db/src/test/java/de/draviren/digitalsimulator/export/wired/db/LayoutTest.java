/*
 * Tests ObjectLayout and CaseLayout: creating, finding and destroying layouts, and reaching from a
 * layout to its electric object, its pins and its case. Pins and cases are inserted with plain SQL
 * through insert, as the library only reads those tables.
 */
package de.draviren.digitalsimulator.export.wired.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class LayoutTest extends DbTestSupport
{
	@Test
	public void objectLayoutsWithTheirObjectAndPins() throws Exception
	{
		ObjectLayout layout = ObjectLayout.createInstance();
		ObjectLayout.newInstance();
		assertEquals(layout.getId(), ObjectLayout.findById(layout.getId()).getId());
		assertEquals(2, ObjectLayout.getAll().size());

		ElectricObject and = ElectricObject.createInstance(40, 0, 60, "AND", 10, 20, layout);
		assertEquals(and.getId(), layout.getElectricObject().getId());
		assertEquals(layout.getId(), and.getObjectLayout().getId());
		insert("ObjectPin", "in", layout.getId());
		insert("ObjectPin", "out", layout.getId());
		// A pin stored under another layout id must not show up among this layout's pins.
		insert("ObjectPin", "other", "elsewhere");
		assertEquals(List.of("in", "out"), ids(layout.getObjectPins()));

		String id = layout.getId();
		assertTrue(layout.destroy());
		assertNull(layout.getId());
		assertNull(ObjectLayout.findById(id));
		assertTrue(ObjectLayout.destroyAll());
		assertEquals(0, ObjectLayout.getAll().size());
	}

	@Test
	public void caseLayoutsWithTheirPinsAndCase() throws Exception
	{
		CaseLayout layout = CaseLayout.createInstance();
		CaseLayout.newInstance();
		assertEquals(layout.getId(), CaseLayout.findById(layout.getId()).getId());
		assertEquals(2, CaseLayout.getAll().size());

		insert("CasePin", "a", layout.getId());
		insert("CasePin", "b", layout.getId());
		insert("CasePin", "c", "elsewhere");
		insert("ElectricCase", "case", layout.getId());
		assertEquals(List.of("a", "b"), ids(layout.getCasePins()));
		assertEquals("case", layout.getElectricCase().getId());

		assertTrue(CaseLayout.destroyInstance(layout.getId()));
		// destroyInstance works on the id and leaves the object's id set, unlike destroy, so this
		// lookup uses the old id and finds nothing.
		assertNull(CaseLayout.findById(layout.getId()));
		assertTrue(CaseLayout.destroyAll());
		assertEquals(0, CaseLayout.getAll().size());
	}
}
