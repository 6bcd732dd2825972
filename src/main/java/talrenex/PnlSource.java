package talrenex;

/**
 * A position whose P&L is worked out from its trades: its opening position and market price, the
 * commissions that come for its executions, and the group it is counted in.
 */
public interface PnlSource {

	/** Whether the values come from the trades rather than from the portfolio's figures. */
	boolean isTradeBased();

	/** The position at the opening, or Double.MAX_VALUE while none is known. */
	double getOpeningPosition();

	/** The market price of the position, or Double.MAX_VALUE while none is known. */
	double getPositionMarketPrice();

	/** The commission or realized P&L of an execution came. */
	void updateCommission(ExecDetail execution, Checkpoint checkpoint, Commission commission, double pnl);

	/** The group position this one is counted in, or null. */
	GroupPosition getGroup();
}
