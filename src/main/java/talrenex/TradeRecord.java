package talrenex;

/**
 * What an average cost calculator keeps of the last trade it recorded, so that an amendment of that
 * trade can take back what it added: its execution id, quantity and amount.
 */
final class TradeRecord {

	private final String execId;
	private final int quantity;
	private final double amount;

	private TradeRecord(String execId, int quantity, double amount) {
		this.execId = execId;
		this.quantity = quantity;
		this.amount = amount;
	}

	/** The record of the trade, its amount taken as the context takes amounts. */
	static TradeRecord of(Trade trade, AvgCostContext context) {
		return new TradeRecord(trade.getExecId(), trade.getIntSize(), trade.totalCostFor(context.getAmountMode()));
	}

	static String getExecId(TradeRecord record) {
		return record.execId;
	}

	static int getQuantity(TradeRecord record) {
		return record.quantity;
	}

	static double getAmount(TradeRecord record) {
		return record.amount;
	}

	@Override
	public String toString() {
		return "execId=" + execId + " quantity=" + quantity + " amount=" + amount;
	}
}
