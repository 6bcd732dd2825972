package jattrib.attribs.scale;

import jattrib.IntegerAttribute;

/**
 * The size of the first component of a scale order.
 */
public class ScaleInitialComponentSize extends IntegerAttribute {

	public static final ScaleInitialComponentSize INSTANCE = new ScaleInitialComponentSize();
}
