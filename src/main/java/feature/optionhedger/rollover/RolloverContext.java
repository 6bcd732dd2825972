package feature.optionhedger.rollover;

/**
 * An order of the rollover table: the table model it comes from, the order it asks for (the
 * side's name, Buy or Sell) and its quantity.
 */
class RolloverContext {
	final RolloverTableModel owner;
	final String orderRequest;
	final int quantity;

	RolloverContext(RolloverTableModel owner, String orderRequest, int quantity) {
		this.owner = owner;
		this.orderRequest = orderRequest;
		this.quantity = quantity;
	}
}
