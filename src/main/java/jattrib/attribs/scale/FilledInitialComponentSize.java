package jattrib.attribs.scale;

import jattrib.IntegerAttribute;

/**
 * How much of the first component of a scale order has been filled, for its restore.
 */
public class FilledInitialComponentSize extends IntegerAttribute {

	public static final FilledInitialComponentSize INSTANCE = new FilledInitialComponentSize();
}
