/*
 * Holds a name with a list of strings, both fixed at construction. The list is returned without
 * copying.
 */
package jfix;

import jutils.ArString;

public class NamedStringList {

	public String getName() {
		return name;
	}

	public ArString getValues() {
		return values;
	}

	private final String name;
	private final ArString values;

	public NamedStringList(final String name, final ArString values) {
		this.name = name;
		this.values = values;
	}

}
