package jcomb;

import elrelin.SecDef;

/**
 * What makes a contract a combination: its legs, and the definition of the whole.
 */
public class ComboDescriptor {
	private final ComboLegs legs;
	private final SecDef definition;

	public ComboDescriptor(ComboLegs legs, SecDef definition) {
		this.legs = legs;
		this.definition = definition;
	}

	public ComboLegs getLegs() {
		return legs;
	}

	public SecDef getDefinition() {
		return definition;
	}
}
