package jattrib.attribs.holder;

import jattrib.Attribute;

import jibtypes.OrderType;

/**
 * The type of an order (limit, market...).
 */
public final class OrderTypeHolder extends Attribute<OrderType> {
}
