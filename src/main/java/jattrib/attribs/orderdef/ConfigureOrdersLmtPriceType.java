package jattrib.attribs.orderdef;

import jattrib.IntegerAttribute;

/**
 * The kind of price, by its code, that the limit price of orders placed together starts from.
 */
public class ConfigureOrdersLmtPriceType extends IntegerAttribute {
}
