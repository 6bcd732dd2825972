package jtable.basic;

/**
 * A column whose values are amounts of money, shown in the currency of the values.
 */
public interface MonetaryColumn {
}
