package jutils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of strings, as kept in settings and messages.
 */
public class ArString extends ArrayList<String> {

	public ArString() {
	}

	public ArString(Collection<String> items) {
		super(items);
	}

	public String getString(int index) {
		return get(index);
	}

	public ArString copy() {
		return new ArString(this);
	}
}
