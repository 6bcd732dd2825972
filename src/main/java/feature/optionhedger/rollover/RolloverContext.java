package feature.optionhedger.rollover;

/**
 * An order of the rollover table: the table model it comes from and the order it asks for (the
 * side's name, Buy or Sell).
 */
class RolloverContext {
	final RolloverTableModel owner;
	final String orderRequest;

	RolloverContext(RolloverTableModel owner, String orderRequest) {
		this.owner = owner;
		this.orderRequest = orderRequest;
	}
}
