// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.ArrayList;
import java.util.List;

/**
 * An account's share of an order, as the client writes an investment's order after its fields (see
 * PlaceOrder): the count of the shares (78, several when it joined the accounts' orders), then each
 * share's account (79) and quantity (80). The order's fills go to its shares in turn, each share's
 * in its account and into the order's model (6700: the client joins only orders of one model).
 */
public class Allocation {
	/** The share's account; null for one that is not the user's. */
	public final Book.Account account;
	public final String code;
	public final double quantity;
	/** What of the share has been filled. */
	public double filled;

	Allocation(Book.Account account, String code, double quantity) {
		this.account = account;
		this.code = code;
		this.quantity = quantity;
	}

	/** The order's shares, null for an order that names none. */
	static List<Allocation> read(Request request, Book book, String user) {
		List<String> accounts = request.all(79);
		if (accounts.isEmpty()) {
			return null;
		}
		List<String> quantities = request.all(80);
		List<Allocation> shares = new ArrayList<Allocation>();
		for (int i = 0; i < accounts.size(); i++) {
			shares.add(new Allocation(book.account(user, accounts.get(i)), accounts.get(i), i < quantities.size() ? Double.parseDouble(quantities.get(i)) : 0));
		}
		return shares;
	}

	/** Why the shares are refused: one of an account that is not the user's; null for none. */
	static String refusal(List<Allocation> shares) {
		for (int i = 0; shares != null && i < shares.size(); i++) {
			if (shares.get(i).account == null) {
				return "No such account: " + shares.get(i).code;
			}
		}
		return null;
	}

	/** Takes what the share still lacks out of a fill of the quantity: the part that is the share's. */
	double take(double quantity) {
		double part = Math.min(quantity, this.quantity - filled);
		filled += part;
		return part;
	}
}
