package jtable.basic;

/**
 * A column that says how its cells may be colored while the quote is delayed or frozen.
 */
public interface CellColoringAware {

	IColumn.CellColoringRule cellColoringRule(Object quoteId);
}
