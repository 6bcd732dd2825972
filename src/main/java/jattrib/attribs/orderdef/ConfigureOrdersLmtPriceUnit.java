package jattrib.attribs.orderdef;

import jattrib.IntegerAttribute;

/**
 * The unit of the offset of the limit price of orders placed together.
 */
public class ConfigureOrdersLmtPriceUnit extends IntegerAttribute {
}
