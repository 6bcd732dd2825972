package jtable.inline;

import jtable.jtsrow.JtsRow;

/**
 * The inline editing model of a table whose rows are of type R.
 */
public interface InlineModel<R> extends InlineDataModel<JtsRow> {
}
