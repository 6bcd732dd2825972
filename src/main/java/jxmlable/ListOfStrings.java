/*
 * Gives the XML layer a string list whose items are read back as String.
 */
package jxmlable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of strings stored in the XML settings.
 */
public class ListOfStrings extends ArrayList<String> implements ListOfXmlables<String>, DontObfuscate {

	public ListOfStrings() {
	}

	public ListOfStrings(Collection<String> items) {
		super(items);
	}

	@Override
	public ListOfStrings clone() {
		return (ListOfStrings) super.clone();
	}

	@Override
	public Class<String> getElementClass() {
		return String.class;
	}

	@Override
	public String getElementName() {
		// Null names each item's element after the element class, so items are written as String
		// elements.
		return null;
	}
}
