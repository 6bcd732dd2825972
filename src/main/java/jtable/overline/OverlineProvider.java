package jtable.overline;

/**
 * A column whose values can show over the rows of a table, from the kind of data it names.
 */
public interface OverlineProvider {

    OverlineDataType getOverlineDataType();
}
