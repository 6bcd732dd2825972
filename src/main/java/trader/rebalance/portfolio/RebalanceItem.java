package trader.rebalance.portfolio;

import jclient.Article;
import jclient.OrderCreator;

import jcolumn.portfolio.TargetAmount;

import trader.rebalance.portfolio.IRebalanceRow.ValueType;

/**
 * A row of the rebalance table: a position with its market value, its weight, and the target
 * that the user sets for it. Double.MAX_VALUE marks a value that is not set.
 */
public interface RebalanceItem extends RebalanceSortable {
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

	/** The range of prices quoted for the row's contract; none by default. */
	default feature.indicator.quotedetail.QuoteRange getQuoteDetail() {
		return null;
	}

	/** The contract the row's values are of; none by default. */
	default Article getBasePosition() {
		return null;
	}

	/** The first and second amounts of the row's contract (for a pair: of its two currencies). */
	default double getFirstValue() {
		return Double.MAX_VALUE;
	}

	default double getSecondValue() {
		return Double.MAX_VALUE;
	}

	/** The group of rows the row sorts in, before its sort key. */
	default int getSortGroup() {
		return 0;
	}

	default String getSortKey() {
		return "";
	}

	default boolean hasTarget() {
		return getTargetValue() != null;
	}

	/** Whether the row's target cell can be edited. */
	default boolean isEditableCell() {
		return false;
	}

	/** The renderer of the row's cells; the table's own by default. */
	default jtable.basic.CellRenderer getRenderer() {
		return null;
	}

	/** Whether the row's target asks for an order that was not placed yet. */
	default boolean hasPendingAction() {
		return false;
	}

	/** Whether the row's position is open. */
	default boolean isOpen() {
		return true;
	}

	/** Whether the row is paired with the row of another contract (an option with its underlying). */
	default boolean hasPair() {
		return false;
	}

	/** The value the row shows: its market value, 0 while unknown. */
	default double getDisplayValue() {
		double v = getMarketValue();
		return v == Double.MAX_VALUE ? 0 : v;
	}

	default String getDisplayText() {
		return getFormattedValue();
	}

	/** The factor that converts the row's values into the base currency. */
	default double getFxRate(boolean positionsOnly) {
		return 1;
	}

	/** The feed of the price the row is valued at; none for the market value. */
	default talrenex.PriceFeed getPriceFeed() {
		return null;
	}

	/** The contract id of the row, as text. */
	default String getConidText() {
		Article a = getBasePosition();
		return a == null ? "" : String.valueOf(a.getConid());
	}

	default TargetAmount getTarget() {
		return getTargetValue();
	}

	default void clearTarget() {
		setTarget(null, ValueType.CLEAR);
	}

	/** Drops the target's value. */
	default void resetTarget() {
		reset();
	}

	default void reset() {
		clearTarget();
	}

	/** Sets the target to the current value. */
	default void setActionToCurrent() {
		double v = getMarketValue();
		setTarget(v == Double.MAX_VALUE ? null : new TargetAmount(v, jcolumn.portfolio.TargetValue.TargetUnit.NLV), ValueType.ACTION);
	}

	/** Sets the target to the quoted price range. */
	default void applyQuoteDetail() {
		applyQuoteAction();
	}

	default void applyQuoteAction() {
		setActionToCurrent();
	}

	/** Weights the row by its quoted price range. */
	default void updateWeightFromQuote() {
		applyQuoteWeight();
	}

	default void applyQuoteWeight() {
	}

	/** The values quoted for the row; none by default. */
	default feature.indicator.quotedetail.QuoteDetail getQuote() {
		return getQuoteDetail();
	}

	/** The price of one unit of the row's contract in the base currency. */
	default double getPrice() {
		return getFxRate(false);
	}

	/** The share of the row's value that counts, live or as held. */
	default double getRatio(boolean liveView) {
		return 1;
	}

	/** Places the order that reaches the target. */
	default void createOrder(OrderCreator orderCreator) {
		placeOrder(orderCreator);
	}

	/** Where the row stands among the rows: rows of positions after the totals. */
	default int getDisplayOrder() {
		return 0;
	}

	/** The description of the row's contract; none by default. */
	default feature.description.Description getDescription() {
		return null;
	}

	/** The value the account holds of the row's contract. */
	default double getHeldValue() {
		return getMarketValue();
	}

	/** Places the order that brings the row to its target; a row without a target places none. */
	default void placeOrder(OrderCreator creator) {
	}
}
