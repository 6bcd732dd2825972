// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 6040=118, what an account (1) holds in a model (6700), as jclient.RequestQueue asks for it
 * (6556 its id). With no model: the account's overview, a line of each model's value (120=BASE,
 * 119 the value, 6700 the model; every model of the portfolios below is offered, at 0 where the
 * account holds none of it, unless the account deleted it) and the core's cash and positions. With "Core": the core's cash
 * and positions, what no model holds. With another model: the model's cash and positions (see
 * Transfer). With a model and no account: what the user's accounts hold in it together (its
 * positions), or, where no account holds it, the model's own portfolio, from
 * -Dtradingserver.models=Name=SYMBOL:quantity,...;... (default Growth=AAPL:60,MSFT:40;
 * Income=T:100,VZ:80; a currency of Market.CURRENCIES, as EUR:5000, is the model's cash in
 * it). A cash line carries the currency in 120 and the amount in 119; a position
 * the contract's fields (Contract.addTo), the quantity in 53 and the last price in 44. A last
 * message with 893=Y ends the answer, naming the model in 6700 when the account has it open (any
 * model of a known account is open; so is a model whose portfolio is known).
 */
public class ModelHoldings implements Answer {
	private static final String CORE = "Core";

	public int type() {
		return 118;
	}

	public void answer(Request request, Session session) {
		String model = request.get(6700);
		String code = request.get(1);
		Market market = session.server().market();
		if (code == null || code.trim().length() == 0) {
			Map<String, Double> held = held(session, model);
			if (!held.isEmpty()) {
				lines(request, session, held, market);
				session.send(request.reply(118).add(893, "Y").add(6700, model));
				return;
			}
			Map<String, Double> template = templates().get(model);
			if (template != null) {
				for (Map.Entry<String, Double> e : template.entrySet()) {
					if (Market.CURRENCIES.contains(e.getKey())) {
						session.send(request.reply(118).add(120, e.getKey()).price(119, e.getValue().doubleValue()));
						continue;
					}
					Contract contract = market.find(e.getKey(), "STK", null, 0, ' ', null);
					if (contract != null) {
						session.send(position(request, contract, e.getValue().doubleValue(), market));
					}
				}
			}
			session.send(request.reply(118).add(893, "Y").add(6700, template == null ? null : model));
			return;
		}
		Book.Account account = session.server().book().account(session.user(), code);
		if (account == null) {
			session.send(request.reply(118).add(893, "Y").add(58, "No such account: " + code));
			return;
		}
		Map<String, Map<String, Double>> models = ((Transfer) session.server().answer(92)).models(account.code);
		if (model == null || model.length() == 0) {
			Map<String, Double> values = new java.util.TreeMap<String, Double>();
			for (String name : templates().keySet()) {
				if (!((Transfer) session.server().answer(92)).isDeleted(account.code, name)) {
					values.put(name, Double.valueOf(0));
				}
			}
			for (Map.Entry<String, Map<String, Double>> m : models.entrySet()) {
				values.put(m.getKey(), Double.valueOf(value(m.getValue(), market)));
			}
			for (Map.Entry<String, Double> m : values.entrySet()) {
				session.send(request.reply(118).add(120, "BASE").price(119, m.getValue().doubleValue()).add(6700, m.getKey()));
			}
			lines(request, session, core(account, models), market);
			session.send(request.reply(118).add(893, "Y"));
			return;
		}
		lines(request, session, CORE.equals(model) ? core(account, models) : models.get(model), market);
		session.send(request.reply(118).add(893, "Y").add(6700, model));
	}

	/** What the user's accounts hold in the model together, cash aside. */
	private static Map<String, Double> held(Session session, String model) {
		Map<String, Double> held = new LinkedHashMap<String, Double>();
		Transfer transfer = (Transfer) session.server().answer(92);
		for (Book.Account account : session.server().book().accounts(session.user())) {
			Map<String, Double> holdings = transfer.models(account.code).get(model);
			for (Map.Entry<String, Double> e : holdings == null ? new LinkedHashMap<String, Double>().entrySet() : holdings.entrySet()) {
				if (!e.getKey().equals("cash")) {
					Double had = held.get(e.getKey());
					held.put(e.getKey(), Double.valueOf((had == null ? 0 : had.doubleValue()) + e.getValue().doubleValue()));
				}
			}
		}
		return held;
	}

	/** The cash and positions of a side, as lines. */
	private static void lines(Request request, Session session, Map<String, Double> holdings, Market market) {
		if (holdings == null) {
			return;
		}
		for (Map.Entry<String, Double> e : holdings.entrySet()) {
			if (e.getKey().equals("cash")) {
				session.send(request.reply(118).add(120, "USD").price(119, e.getValue().doubleValue()));
			} else if (market.get(Integer.parseInt(e.getKey())) != null) {
				session.send(position(request, market.get(Integer.parseInt(e.getKey())), e.getValue().doubleValue(), market));
			}
		}
	}

	private static Reply position(Request request, Contract contract, double quantity, Market market) {
		return contract.addTo(request.reply(118)).price(53, quantity).price(44, market.quote(contract).last);
	}

	/** What the core holds: the account's cash and positions less what its models hold. */
	private static Map<String, Double> core(Book.Account account, Map<String, Map<String, Double>> models) {
		Map<String, Double> core = new LinkedHashMap<String, Double>();
		core.put("cash", Double.valueOf(account.cash));
		for (Book.Position p : account.positions.values()) {
			if (p.quantity != 0) {
				core.put(String.valueOf(p.contract.conid), Double.valueOf(p.quantity));
			}
		}
		for (Map<String, Double> model : models.values()) {
			for (Map.Entry<String, Double> e : model.entrySet()) {
				Double had = core.get(e.getKey());
				double left = (had == null ? 0 : had.doubleValue()) - e.getValue().doubleValue();
				// A position that the models hold whole is none of the core's.
				if (Math.abs(left) < 1e-9 && !e.getKey().equals("cash")) {
					core.remove(e.getKey());
				} else {
					core.put(e.getKey(), Double.valueOf(left));
				}
			}
		}
		return core;
	}

	/** The value of a model's holdings at the last prices. */
	private static double value(Map<String, Double> holdings, Market market) {
		double value = 0;
		for (Map.Entry<String, Double> e : holdings.entrySet()) {
			if (e.getKey().equals("cash")) {
				value += e.getValue().doubleValue();
			} else {
				Contract contract = market.get(Integer.parseInt(e.getKey()));
				if (contract != null) {
					value += e.getValue().doubleValue() * market.quote(contract).last * contract.multiplier;
				}
			}
		}
		return value;
	}

	/** The models' own portfolios: symbol and quantity by model name. */
	static Map<String, Map<String, Double>> templates() {
		Map<String, Map<String, Double>> templates = new LinkedHashMap<String, Map<String, Double>>();
		String spec = System.getProperty("tradingserver.models", "Growth=AAPL:60,MSFT:40;Income=T:100,VZ:80");
		for (String model : spec.split(";")) {
			int eq = model.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			Map<String, Double> holdings = new LinkedHashMap<String, Double>();
			for (String item : model.substring(eq + 1).split(",")) {
				String[] pair = item.split(":");
				if (pair.length == 2) {
					holdings.put(pair[0].trim().toUpperCase(), Double.valueOf(pair[1].trim()));
				}
			}
			templates.put(model.substring(0, eq).trim(), holdings);
		}
		return templates;
	}
}
