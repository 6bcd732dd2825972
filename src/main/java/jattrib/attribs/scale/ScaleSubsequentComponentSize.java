package jattrib.attribs.scale;

import jattrib.IntegerAttribute;

/**
 * The size of each later component of a scale order.
 */
public class ScaleSubsequentComponentSize extends IntegerAttribute {

	public static final ScaleSubsequentComponentSize INSTANCE = new ScaleSubsequentComponentSize();
}
