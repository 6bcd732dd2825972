package jattrib.attribs.holder;

import jattrib.Attribute;

/**
 * The time in force of an order, by its code.
 */
public final class TIFHolder extends Attribute<Character> {
}
