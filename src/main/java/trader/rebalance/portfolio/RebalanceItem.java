package trader.rebalance.portfolio;

import jclient.Article;
import jclient.OrderCreator;

import jcolumn.portfolio.TargetAmount;

import trader.rebalance.portfolio.IRebalanceRow.ValueType;

/**
 * A row of the rebalance table: a position with its market value, its weight, and the target
 * that the user sets for it. Double.MAX_VALUE marks a value that is not set.
 */
public interface RebalanceItem {
	double getMarketValue();

	double getWeight();

	void setWeight(double weight);

	ValueType getValueType();

	void setTarget(TargetAmount target, ValueType valueType);

	boolean isSameRow(RebalanceItem item);

	/** The target the user set; none by default. */
	default TargetAmount getTargetValue() {
		return null;
	}

	default TargetAmount getTargetAmount() {
		return getTargetValue();
	}

	default boolean hasTargetValue() {
		return getTargetValue() != null;
	}

	default boolean hasValueSet() {
		return getMarketValue() != Double.MAX_VALUE;
	}

	default boolean isZeroOrUnset() {
		double v = getMarketValue();
		return v == 0 || v == Double.MAX_VALUE;
	}

	/** The market value after the target is reached; the market value while no target is set. */
	default double getNetTarget() {
		return getMarketValue();
	}

	/** The change that reaching the target takes. */
	default double getChangeValue() {
		double market = getMarketValue();
		return market == Double.MAX_VALUE ? Double.MAX_VALUE : getNetTarget() - market;
	}

	/** The share of the net liquidation value; Double.MAX_VALUE while it is not known. */
	default double getPercentOfNav() {
		return Double.MAX_VALUE;
	}

	default double getPositionValue() {
		return getMarketValue();
	}

	default double getConversionFactor() {
		return 1;
	}

	/** The portfolio tree the row belongs to; none for a plain position. */
	default Article getPortfolioTree() {
		return null;
	}

	default boolean isPinned() {
		return false;
	}

	default String getFormattedValue() {
		double v = getMarketValue();
		return v == Double.MAX_VALUE ? "" : String.valueOf(v);
	}

	/** Places the order that brings the row to its target; a row without a target places none. */
	default void placeOrder(OrderCreator creator) {
	}
}
