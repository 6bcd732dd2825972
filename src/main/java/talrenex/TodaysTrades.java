package talrenex;

/**
 * The trades of a contract today: the shares bought and sold, the net shares and the realized P&L
 * that the trades carry.
 */
final class TodaysTrades {

	private final ShareTally shares = new ShareTally();
	private double netShares;
	private double realizedPnl;

	void addTrade(Trade trade) {
		shares.addTrade(trade);
		netShares += trade.getSize();
		if (trade.getRealPrice() != Double.MAX_VALUE) {
			realizedPnl += trade.getRealPrice();
		}
	}

	/** The trade replaced one of the old size and value: the difference is counted. */
	void updateTrade(Trade trade, double oldShares, double oldTotal) {
		shares.applyAdjustment(trade, oldShares);
		netShares += trade.getSize() - oldShares;
	}

	double getNetShares() {
		return netShares;
	}

	/** The shares bought (side '1') or sold (side '2'). */
	double getShares(char side) {
		return shares.getShareCount(side);
	}

	double getRealizedPnl() {
		return realizedPnl;
	}
}
