// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * The stock loan of a short stock position. A stock's execution names the loan position (6591,
 * the account and the contract id); a fill that leaves the position short sends a rerate request
 * on it (6040=123 with 6590=RERATE_REQUEST), the borrowed quantity in 32, which stays pending in
 * the client until the next trade of the position.
 */
public class StockLoan {

	static boolean isStock(Contract contract) {
		return "STK".equals(contract.secType);
	}

	static String positionId(Book.Account account, Contract contract) {
		return account.code + "/" + contract.conid;
	}

	/** The rerate request of the loan that the short position borrows. */
	static Reply rerateRequest(Book.Account account, Book.Position position, String id) {
		Reply reply = position.contract.addTo(new Reply(123).add(17, id).add(1, account.code));
		return reply.add(6590, "RERATE_REQUEST").add(6591, positionId(account, position.contract)).price(32, -position.quantity);
	}
}
