/*
 * Builds a small set of linked rows through the library's create calls, changes one field with a
 * deferred write, and prints what each finder returns. It then destroys one object and lists what
 * is left.
 */
package de.draviren.digitalsimulator.export.wired.db;

/**
 * A short example of the library on the database that ConnectionManager opens. It starts by
 * emptying the tables it writes, so that it prints only what it made.
 */
public class Example
{
	public static void main(String[] args)
	{
		// Clearing these five tables first means the finders and getAll below see only the rows
		// made here.
		ElectricObject.destroyAll();
		ObjectLayout.destroyAll();
		Object2Case.destroyAll();
		RelatedObject.destroyAll();
		MacroPinMapping.destroyAll();

		ObjectLayout layout = ObjectLayout.createInstance();
		ElectricObject gate = ElectricObject.createInstance(40, 0, 60, "AND", 10, 20, layout);
		ElectricObject macro = ElectricObject.createInstance(80, 1, 120, "Counter", 30, 40, null);
		RelatedObject related = RelatedObject.createInstance(macro, gate);
		MacroPinMapping.createInstance(0, 2, macro, related);
		Object2Case.createInstance(gate, 5, null, 7);
		// With false the new x stays in the object until commit writes it, so the x 25 lookup
		// finds the gate only because of the commit.
		gate.setX(25, false);
		gate.commit();

		System.out.println("by type AND:        " + ElectricObject.findByType("AND"));
		System.out.println("at x 25:            " + ElectricObject.findByX(25));
		System.out.println("by id:              " + ElectricObject.findById(macro.getId()));
		System.out.println("on the layout:      " + layout.getElectricObject());
		System.out.println("related to Counter: " + RelatedObject.findByMasterObject(macro));
		System.out.println("its pin mappings:   " + macro.getMacroPinMappings());
		System.out.println("AND placed at:      " + gate.getObject2Cases());
		gate.destroy();
		System.out.println("after destroying AND, all objects: " + ElectricObject.getAll());
	}
}
