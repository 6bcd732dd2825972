// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 6040=92, a transfer inside an account (1) between its core ("Core") and its models, as
 * jfix.TransferRequest writes it (6556 its id, 6712 CASH or ASSET, 6714 from, 6700 to): cash in
 * 119 of the currency 120, or a quantity (38) of the contract 6008, of a short position when the
 * side (54) is 2 (sell). The core holds what no model
 * holds; a transfer of more than the giving side holds is refused (but cash that the client rounded
 * up to a whole amount, 54476 of 54475.70, moves all of it), and a cash transfer of 0 from a model
 * gives all its cash back and deletes the model (see delete). The answer, under the transfer's id, repeats the account and the
 * sides, with the reason in 58 when it was refused. A fill of an order for a model (6700 on the order,
 * see PlaceOrder) moves the model's share of the contract and its cash as the account's move.
 */
public class Transfer implements Answer {
	private static final String CORE = "Core";

	/** What the models hold, by account, model and holding ("cash" or the contract id). */
	private final Map<String, Double> held = new HashMap<String, Double>();

	/** The models deleted, by account and model. */
	private final java.util.Set<String> deleted = new java.util.HashSet<String>();

	public int type() {
		return 92;
	}

	public void answer(Request request, Session session) {
		Book.Account account = session.server().book().account(session.user(), request.get(1));
		String from = request.get(6714), to = request.get(6700);
		Reply reply = request.reply(92).add(1, request.get(1)).add(6714, from).add(6700, to);
		String error = account == null || !request.has(1) ? "No such account: " + request.get(1) : transfer(account, request, from, to);
		session.send(error == null ? reply : reply.add(58, error));
	}

	private synchronized String transfer(Book.Account account, Request request, String from, String to) {
		if ("END".equals(request.get(6712))) {
			return null;
		}
		boolean cash = "CASH".equals(request.get(6712));
		String holding = cash ? "cash" : request.get(6008);
		double amount = cash ? request.number(119, -1) : request.number(38, -1);
		if (from == null || to == null || from.equals(to) || amount < 0 || holding == null) {
			return "Invalid transfer";
		}
		amount = !cash && "2".equals(request.get(54)) ? -amount : amount;
		double available = holds(account, from, holding);
		if (cash && (amount == 0 && !CORE.equals(from) || amount > available && amount <= available + 0.5)) {
			amount = available;
		}
		if ((amount < 0 ? available - amount : amount - available) > 1e-9) {
			return "Not enough " + (cash ? "cash" : "of " + holding) + " in " + from + ": " + TradingServer.format(available);
		}
		add(account, from, holding, -amount);
		add(account, to, holding, amount);
		if (cash && request.number(119, -1) == 0 && !CORE.equals(from)) {
			delete(account, from);
		}
		return null;
	}

	/** Deletes the account's model: its overview lists the model no more, unless it holds something. */
	private void delete(Book.Account account, String model) {
		deleted.add(account.code + "|" + model);
	}

	/** Whether the account's model was deleted. */
	public synchronized boolean isDeleted(String account, String model) {
		return deleted.contains(account + "|" + model);
	}

	/** What the account's models hold: by model, each holding ("cash" or the contract id) and its amount. */
	public synchronized Map<String, Map<String, Double>> models(String account) {
		Map<String, Map<String, Double>> models = new java.util.TreeMap<String, Map<String, Double>>();
		for (Map.Entry<String, Double> e : held.entrySet()) {
			String[] key = e.getKey().split("\\|");
			if (key[0].equals(account) && Math.abs(e.getValue().doubleValue()) > 1e-9) {
				if (!models.containsKey(key[1])) {
					models.put(key[1], new java.util.TreeMap<String, Double>());
				}
				models.get(key[1]).put(key[2], e.getValue());
			}
		}
		return models;
	}

	/** What the side holds: a model its share, the core what the account holds less the models' shares. */
	private double holds(Book.Account account, String side, String holding) {
		if (!CORE.equals(side)) {
			Double share = held.get(account.code + "|" + side + "|" + holding);
			return share == null ? 0 : share.doubleValue();
		}
		double total = 0;
		if ("cash".equals(holding)) {
			total = account.cash;
		} else if (holding.matches("\\d+") && account.positions.get(Integer.valueOf(holding)) != null) {
			total = account.positions.get(Integer.valueOf(holding)).quantity;
		}
		for (Map.Entry<String, Double> e : held.entrySet()) {
			if (e.getKey().startsWith(account.code + "|") && e.getKey().endsWith("|" + holding)) {
				total -= e.getValue().doubleValue();
			}
		}
		return total;
	}

	synchronized void add(Book.Account account, String side, String holding, double amount) {
		if (!CORE.equals(side)) {
			String key = account.code + "|" + side + "|" + holding;
			held.put(key, Double.valueOf(holds(account, side, holding) + amount));
		}
	}
}
