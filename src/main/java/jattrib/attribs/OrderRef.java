package jattrib.attribs;

import jattrib.Attribute;

/**
 * The reference text the user gives an order.
 */
public final class OrderRef extends Attribute<String> {
}
