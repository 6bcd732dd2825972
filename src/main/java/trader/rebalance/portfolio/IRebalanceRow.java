package trader.rebalance.portfolio;

/**
 * A row of the rebalance table, with the kinds of its target value.
 */
public interface IRebalanceRow {
	/** Where the target of a row came from: none, the saved targets, a cell edit, an action, or a calculation. */
	enum ValueType {
		CLEAR, SAVED, CELL, ACTION, CALC
	}
}
