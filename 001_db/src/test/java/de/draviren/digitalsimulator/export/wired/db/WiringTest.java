/*
 * Tests the wiring rows: objects placed into cases, object pins wired to case pins, and
 * dependencies of objects on cases. The last test checks that a null reference is stored as an
 * empty string and found again by a null argument. ElectricCase, ObjectPin, CasePin and
 * DependencyPin rows are inserted with plain SQL, as the library only reads those tables, then
 * fetched by id to pass as references.
 */
package de.draviren.digitalsimulator.export.wired.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class WiringTest extends DbTestSupport
{
	@Test
	public void objectsPlacedIntoCases() throws Exception
	{
		insert("ElectricCase", "case1", "");
		insert("ElectricCase", "case2", "");
		ElectricObject and = ElectricObject.createInstance(40, 0, 60, "AND", 10, 20, null);
		ElectricCase case1 = ElectricCase.findById("case1");
		// The arguments are object, y, case and x: the finders below find this row by x 3 and y 5,
		// and toString lists object id, y, case id, x and own id.
		Object2Case placed = Object2Case.createInstance(and, 5, case1, 3);
		Object2Case.newInstance(and, 6, case1, 4);

		assertEquals(and.getId() + "|5|case1|3|" + placed.getId(), Object2Case.findById(placed.getId()).toString());
		assertEquals(2, Object2Case.findByObject(and).size());
		assertEquals(2, Object2Case.findByElectricCase(case1).size());
		assertEquals(List.of(placed.getId()), ids(Object2Case.findByX(3)));
		assertEquals(List.of(placed.getId()), ids(Object2Case.findByY(5)));
		assertEquals(2, and.getObject2Cases().size());
		assertEquals(and.getId(), placed.getObject().getId());
		assertEquals("case1", placed.getElectricCase().getId());

		// With true each setter writes at once, so the row read back shows the new values without
		// a commit.
		placed.setX(30, true);
		placed.setY(50, true);
		placed.setElectricCase(ElectricCase.findById("case2"), true);
		ElectricObject or = ElectricObject.createInstance(40, 0, 60, "OR", 10, 20, null);
		placed.setObject(or, true);
		assertEquals(or.getId() + "|50|case2|30|" + placed.getId(), Object2Case.findById(placed.getId()).toString());
		assertTrue(placed.commit());
		// The renamed table makes commit fail; it is renamed back before the assertion so the next
		// test still finds it.
		execute("ALTER TABLE Object2Case RENAME TO Away");
		boolean committed = placed.commit();
		execute("ALTER TABLE Away RENAME TO Object2Case");
		assertFalse(committed);

		assertTrue(placed.destroy());
		// Only the second placement, made by newInstance, remains.
		assertEquals(1, Object2Case.getAll().size());
		assertTrue(Object2Case.destroyAll());
		assertEquals(0, Object2Case.getAll().size());
	}

	@Test
	public void pinWiring() throws Exception
	{
		insert("ObjectPin", "objectPin", "");
		insert("CasePin", "casePin", "");
		insert("ElectricCase", "case", "");
		Object2Case placed = Object2Case.createInstance(ElectricObject.createInstance(1, 0, 1, "AND", 0, 0, null), 0, ElectricCase.findById("case"), 0);
		// The object pin and case pin come from findById on the inserted rows; toString lists
		// object pin id, case pin id, placement id and own id.
		ObjectPin2CasePin wire = ObjectPin2CasePin.createInstance(ObjectPin.findById("objectPin"), CasePin.findById("casePin"), placed);
		// The DependencyPin values are id, case dependency id and wiring id, the column order that
		// _dbDependencyPin also selects.
		insert("DependencyPin", "dependencyPin", "", wire.getId());

		assertEquals("objectPin|casePin|" + placed.getId() + "|" + wire.getId(), ObjectPin2CasePin.findById(wire.getId()).toString());
		assertEquals(List.of(wire.getId()), ids(ObjectPin2CasePin.findByObjectPin(ObjectPin.findById("objectPin"))));
		assertEquals(List.of(wire.getId()), ids(ObjectPin2CasePin.findByCasePin(CasePin.findById("casePin"))));
		assertEquals(List.of(wire.getId()), ids(ObjectPin2CasePin.findByObject2Case(placed)));
		assertEquals(List.of(wire.getId()), ids(placed.getObjectPin2CasePins()));
		assertEquals("objectPin", wire.getObjectPin().getId());
		assertEquals("casePin", wire.getCasePin().getId());
		assertEquals(placed.getId(), wire.getObject2Case().getId());
		// DependencyPin has no getId, so the test reads the package-visible id field instead of
		// using ids.
		assertEquals("dependencyPin", ((DependencyPin) wire.getDependencyPins().get(0)).id);

		insert("ObjectPin", "objectPin2", "");
		insert("CasePin", "casePin2", "");
		Object2Case placed2 = Object2Case.createInstance(null, 1, null, 1);
		wire.setObjectPin(ObjectPin.findById("objectPin2"), false);
		wire.setCasePin(CasePin.findById("casePin2"), false);
		wire.setObject2Case(placed2, false);
		// commit stores the three deferred references; its result goes unchecked, but the row read
		// back shows all three.
		wire.commit();
		assertEquals("objectPin2|casePin2|" + placed2.getId() + "|" + wire.getId(), ObjectPin2CasePin.findById(wire.getId()).toString());

		ObjectPin2CasePin.newInstance(null, null, null);
		assertTrue(wire.destroy());
		assertEquals(1, ObjectPin2CasePin.getAll().size());
		assertTrue(ObjectPin2CasePin.destroyAll());
		assertEquals(0, ObjectPin2CasePin.getAll().size());
	}

	@Test
	public void caseDependencies() throws Exception
	{
		insert("ElectricCase", "case1", "");
		insert("ElectricCase", "case2", "");
		ElectricObject and = ElectricObject.createInstance(40, 0, 60, "AND", 10, 20, null);
		CaseDependency dependency = CaseDependency.createInstance(and, ElectricCase.findById("case1"));
		CaseDependency.newInstance(and, ElectricCase.findById("case2"));
		// The pin's wiring column is left empty, so it belongs only to the dependency.
		insert("DependencyPin", "pin", dependency.getId(), "");

		// CaseDependency.toString lists object id, case id and own id.
		assertEquals(and.getId() + "|case1|" + dependency.getId(), CaseDependency.findById(dependency.getId()).toString());
		assertEquals(2, CaseDependency.findByObject(and).size());
		assertEquals(2, and.getCaseDependencies().size());
		assertEquals(List.of(dependency.getId()), ids(CaseDependency.findByElectricCase(ElectricCase.findById("case1"))));
		assertEquals(and.getId(), dependency.getObject().getId());
		assertEquals("case1", dependency.getElectricCase().getId());
		assertEquals("pin", ((DependencyPin) dependency.getDependencyPins().get(0)).id);

		ElectricObject or = ElectricObject.createInstance(40, 0, 60, "OR", 10, 20, null);
		dependency.setObject(or, true);
		dependency.setElectricCase(ElectricCase.findById("case2"), true);
		assertEquals(or.getId() + "|case2|" + dependency.getId(), CaseDependency.findById(dependency.getId()).toString());

		assertTrue(dependency.destroy());
		assertNull(CaseDependency.findById(dependency.getId()));
		assertEquals(1, CaseDependency.getAll().size());
		assertTrue(CaseDependency.destroyAll());
		assertEquals(0, CaseDependency.getAll().size());
	}

	@Test
	public void aNullReferenceIsStoredEmptyAndFoundByNull() throws Exception
	{
		Object2Case placed = Object2Case.createInstance(null, 1, null, 2);
		CaseDependency dependency = CaseDependency.createInstance(null, null);
		ElectricObject loose = ElectricObject.createInstance(1, 0, 1, "A", 0, 0, null);
		insert("DependencyPin", "pin", "", "");

		// The null object and case are stored as empty strings, which leaves the empty fields
		// around y 1 in the text.
		assertEquals("|1||2|" + placed.getId(), Object2Case.findById(placed.getId()).toString());
		assertEquals(List.of(placed.getId()), ids(Object2Case.findByObject(null)));
		assertEquals(List.of(placed.getId()), ids(Object2Case.findByElectricCase(null)));
		assertEquals(List.of(dependency.getId()), ids(CaseDependency.findByElectricCase(null)));
		// The loose object has an empty layout column, so the null finder returns it and
		// getObjectLayout gives null for the empty reference.
		assertEquals(loose.getId(), ElectricObject.findByObjectLayout(null).getId());
		assertNull(loose.getObjectLayout());
		// _dbDependencyPin turns the null argument into an empty string, which matches the pin
		// inserted with an empty wiring id.
		assertEquals(1, DependencyPin.findByObjectPin2CasePin(null).size());
	}
}
