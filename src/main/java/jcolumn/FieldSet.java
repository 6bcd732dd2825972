package jcolumn;

import java.util.LinkedHashSet;

/**
 * The fields that a table's rows need from the server, such as the grouping its model uses.
 */
public class FieldSet extends LinkedHashSet<Object> {
}
