/*
 * Tests the ElectricObject row class on emptied tables: creating rows, each finder by a column,
 * immediate and deferred setters, destroying by object, by id or all at once, values holding
 * quotes, and lookups with a null or empty id. Counts such as two rows at height 60 rest only on
 * the rows each test makes itself.
 */
package de.draviren.digitalsimulator.export.wired.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ElectricObjectTest extends DbTestSupport
{
	@Test
	public void createFindAndListElectricObjects() throws Exception
	{
		ObjectLayout layout = ObjectLayout.createInstance();
		ElectricObject and = ElectricObject.createInstance(40, 0, 60, "AND", 10, 20, layout);
		// newInstance also writes its row, since the Counter is found by type just below.
		ElectricObject.newInstance(80, 1, 60, "Counter", 30, 20, null);

		// toString lists width, isSingelton, height, type, y, x, id and objectLayout_id in that
		// order, with the layout's id as the stored reference.
		assertEquals("_dbElectricObject[width = 40, isSingelton = 0, height = 60, type = AND, y = 10, x = 20, id = " + and.getId()
			+ ", objectLayout_id = " + layout.getId() + "]", ElectricObject.findById(and.getId()).toString());
		ElectricObject counter = ElectricObject.findByType("Counter");
		assertEquals(Arrays.asList(80, 1, 60, 30, 20), Arrays.asList(counter.getWidth(), counter.getIsSingelton(), counter.getHeight(), counter.getY(), counter.getX()));
		assertEquals(and.getId(), ElectricObject.findByObjectLayout(layout).getId());
		assertEquals(List.of(and.getId()), ids(ElectricObject.findByWidth(40)));
		assertEquals(List.of(counter.getId()), ids(ElectricObject.findByIsSingelton(1)));
		assertEquals(List.of(counter.getId()), ids(ElectricObject.findByY(30)));
		// Both objects share height 60 and x 20, so these finders return two rows, while
		// findByType with no match returns null rather than an empty list.
		assertEquals(2, ElectricObject.findByHeight(60).size());
		assertEquals(2, ElectricObject.findByX(20).size());
		assertEquals(2, ElectricObject.getAll().size());
		assertNull(ElectricObject.findByType("OR"));
	}

	@Test
	public void changeAndDestroyElectricObjects() throws Exception
	{
		ElectricObject and = ElectricObject.createInstance(40, 0, 60, "AND", 10, 20, null);
		ObjectLayout layout = ObjectLayout.createInstance();
		// With true each setter writes its column at once, so the row read back matches the object
		// field by field.
		and.setType("OR", true);
		and.setWidth(41, true);
		and.setHeight(61, true);
		and.setX(21, true);
		and.setY(11, true);
		and.setIsSingelton(1, true);
		and.setObjectLayout(layout, true);
		ElectricObject found = ElectricObject.findById(and.getId());
		assertEquals(and.toString(), found.toString());
		assertEquals(layout.getId(), found.getObjectLayout().getId());

		assertTrue(ElectricObject.destroyInstance(and.getId()));
		assertNull(ElectricObject.findById(and.getId()));
		ElectricObject.createInstance(1, 0, 1, "A", 0, 0, null);
		ElectricObject.createInstance(1, 0, 1, "B", 0, 0, null);
		assertTrue(ElectricObject.destroyAll());
		assertEquals(0, ElectricObject.getAll().size());
	}

	@Test
	public void destroyDeletesTheRowAndClearsTheId()
	{
		ElectricObject and = ElectricObject.createInstance(40, 0, 60, "AND", 10, 20, null);
		String id = and.getId();
		// destroy both deletes the row and sets the object's id to null, so the id is saved
		// beforehand for the lookup.
		assertTrue(and.destroy());
		assertNull(and.getId());
		assertNull(ElectricObject.findById(id));
	}

	@Test
	public void aSetterWithoutAutocommitReachesTheRowOnlyAtCommit()
	{
		ElectricObject and = ElectricObject.createInstance(40, 0, 60, "AND", 10, 20, null);
		// With false the setters only change the object; the row keeps x 20 and type AND until
		// commit.
		and.setX(99, false);
		and.setType("NAND", false);
		assertEquals(20, ElectricObject.findById(and.getId()).getX());
		assertNull(ElectricObject.findByType("NAND"));
		assertTrue(and.commit());
		assertEquals(99, ElectricObject.findById(and.getId()).getX());
		assertEquals(and.getId(), ElectricObject.findByType("NAND").getId());

		// A 300-character type makes commit return false and leaves the stored type at NAND.
		and.setType("N".repeat(300), false);
		assertFalse(and.commit());
		assertEquals("NAND", ElectricObject.findById(and.getId()).getType());
	}

	@Test
	public void aValueWithAQuoteIsStoredAndFoundAsItIs()
	{
		ElectricObject gate = ElectricObject.createInstance(1, 0, 1, "it's", 0, 0, null);
		assertEquals("it's", ElectricObject.findByType("it's").getType());
		gate.setType("'quoted'", true);
		assertEquals(gate.getId(), ElectricObject.findByType("'quoted'").getId());
		// The whole string is compared as one id value, so the quotes and the OR inside it match
		// no row.
		assertNull(ElectricObject.findById("x' OR '1'='1"));
	}

	@Test
	public void findByIdOnANullOrEmptyIdGivesNull()
	{
		ElectricObject.createInstance(1, 0, 1, "A", 0, 0, null);
		assertNull(ElectricObject.findById(null));
		assertNull(ElectricObject.findById(""));
	}
}
