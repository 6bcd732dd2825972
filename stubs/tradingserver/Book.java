// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounts, positions, orders and executions that the server keeps. Each user has two
 * accounts, whose codes are derived from the user name, with cash to start with; a fill moves
 * the cash and the position, and the account values (net liquidation and the others) follow from
 * the cash and the positions at the current prices.
 */
public class Book {
	private final TradingServer server;
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private final List<Execution> executions = new ArrayList<Execution>();
	private int nextExecution = 1;

	/** An account: its cash and its positions by contract id. */
	public static class Account {
		public final String code;
		public final String user;
		public double cash;
		public double realized;
		public final Map<Integer, Position> positions = new LinkedHashMap<Integer, Position>();
		/** The sessions subscribed to the account's data, with the request id (6529) to answer under. */
		final Map<Session, String> subscribers = new LinkedHashMap<Session, String>();
		/** How many subscriptions of each session are open: the data stops with the last one. */
		final Map<Session, Integer> subscriptions = new LinkedHashMap<Session, Integer>();

		Account(String code, String user, double cash) {
			this.code = code;
			this.user = user;
			this.cash = cash;
		}
	}

	/** A position: the quantity (negative when short) and its average cost a unit. */
	public static class Position {
		public final Contract contract;
		public double quantity;
		public double averageCost;

		Position(Contract contract) {
			this.contract = contract;
		}
	}

	/** An order of a client, by the client's order id. */
	public static class Order {
		public final String id;
		/** The session its reports go to: the one that placed it, or a later one of its user that asked for the open orders. */
		public volatile Session session;
		public final Account account;
		public final Contract contract;
		/** '1' buy, '2' sell. */
		public final char side;
		public double quantity;
		/** The limit price; 0 for a market order. */
		public double price;
		public double filled;
		public double averagePrice;
		/** The FIX order status (tag 39): 0 new, 1 partially filled, 2 filled, 4 cancelled, 8 rejected, P inactive. */
		public char status = '0';
		public String text;
		/** The exchange the order was routed to. */
		public String exchange;
		/** The model the order is for (6700); null or "Core" for the core. */
		public String model;
		/** The accounts' shares of the order (see Allocation); null for an order that names none. */
		public List<Allocation> shares;
		/** A mirrored combination's order: its side and limit were turned (see PlaceOrder), as is a new limit. */
		public boolean turned;

		Order(String id, Session session, Account account, Contract contract, char side, double quantity, double price) {
			this.id = id;
			this.session = session;
			this.account = account;
			this.contract = contract;
			this.side = side;
			this.quantity = quantity;
			this.price = price;
		}

		public boolean isWorking() {
			return status == '0' || status == '1';
		}

		public boolean isBuy() {
			return side == '1';
		}
	}

	/** A fill of an order. */
	public static class Execution {
		public final String id;
		public final Order order;
		public final double quantity;
		public final double price;
		public final double commission;
		public final Date time = new Date();
		/** The account the fill is booked to: the order's, or that of its share (see Allocation). */
		public Account account;
		/** What the fill added to its account's realized P&L: what it closed at the average cost held before it, less its commission. */
		public double realized;

		Execution(String id, Order order, double quantity, double price, double commission) {
			this.id = id;
			this.order = order;
			this.account = order.account;
			this.quantity = quantity;
			this.price = price;
			this.commission = commission;
		}
	}

	Book(TradingServer server) {
		this.server = server;
	}

	/** The user's accounts, made on first use: two accounts whose codes come from the user name. */
	public synchronized List<Account> accounts(String user) {
		List<Account> list = new ArrayList<Account>();
		for (Account account : accounts.values()) {
			if (account.user.equals(user)) {
				list.add(account);
			}
		}
		if (list.isEmpty()) {
			int base = 100000 + (user.hashCode() & 0x7fffffff) % 800000;
			for (int i = 0; i < 2; i++) {
				Account account = new Account("DU" + (base + i), user, i == 0 ? 100000 : 25000);
				accounts.put(account.code, account);
				list.add(account);
			}
			seed(list.get(0), System.getProperty("tradingserver.positions", ""));
		}
		return list;
	}

	/**
	 * The stocks that an account holds from the start, bought at the current price:
	 * "SYMBOL:quantity,..." (-Dtradingserver.positions; a negative quantity is short); none by default.
	 * A currency pair "AAA.BBB:quantity" holds that much of the pair (a cash position in AAA).
	 * "SYMBOL C:quantity" (or P) is the call (put) of the first expiry nearest the money, bought as
	 * an execution, so that it is among the user's trades too.
	 */
	private void seed(Account account, String spec) {
		for (String item : spec.split(",")) {
			String[] parts = item.trim().split(":");
			if (parts.length != 2) {
				continue;
			}
			String[] option = parts[0].trim().split(" +");
			if (option.length == 2) {
				seedOption(account, option[0], option[1].charAt(0), Double.parseDouble(parts[1].trim()));
				continue;
			}
			Contract contract = server.market().find(parts[0].trim(), parts[0].contains(".") ? "CASH" : "STK", null, 0, ' ', null);
			if (contract == null) {
				continue;
			}
			Position p = new Position(contract);
			p.quantity = Double.parseDouble(parts[1].trim());
			p.averageCost = server.market().quote(contract).last;
			account.positions.put(Integer.valueOf(contract.conid), p);
			account.cash -= p.quantity * p.averageCost * contract.multiplier;
		}
	}

	private void seedOption(Account account, String symbol, char right, double quantity) {
		Contract underlying = server.market().find(symbol, "STK", null, 0, ' ', null);
		if (underlying == null || quantity == 0) {
			return;
		}
		double last = server.market().quote(underlying).last;
		Contract best = null;
		for (Contract c : server.market().chain(underlying, Market.optionExpiries().get(0))) {
			if (c.right == right && (best == null || Math.abs(c.strike - last) < Math.abs(best.strike - last))) {
				best = c;
			}
		}
		if (best != null) {
			double price = server.market().quote(best).last;
			Order order = new Order("seed-" + best.conid, null, account, best, quantity > 0 ? '1' : '2', Math.abs(quantity), price);
			order.filled = order.quantity;
			order.averagePrice = price;
			order.status = '2';
			double commission = Math.max(1.0, order.quantity * 0.65);
			executions.add(new Execution(String.format("%08d.01", Integer.valueOf(nextExecution++)), order, order.quantity, price, commission));
			Position p = new Position(best);
			p.quantity = quantity;
			p.averageCost = price;
			account.positions.put(Integer.valueOf(best.conid), p);
			account.cash -= quantity * price * best.multiplier + commission;
		}
	}

	/** The user's account of the code; the user's first when the code is empty; null for another's. */
	public synchronized Account account(String user, String code) {
		List<Account> mine = accounts(user);
		if (code == null || code.trim().length() == 0) {
			return mine.get(0);
		}
		for (Account account : mine) {
			if (account.code.equals(code.trim())) {
				return account;
			}
		}
		return null;
	}

	public synchronized Order order(String id) {
		return orders.get(id);
	}

	/** The user's working orders, in the order they were placed. */
	public synchronized List<Order> workingOrders(String user) {
		List<Order> list = new ArrayList<Order>();
		for (Order order : orders.values()) {
			if (order.isWorking() && order.account.user.equals(user)) {
				list.add(order);
			}
		}
		return list;
	}

	public synchronized List<Execution> executions(String user, Date from, Date to) {
		List<Execution> list = new ArrayList<Execution>();
		for (Execution e : executions) {
			if (e.order.account.user.equals(user) && !e.time.before(from) && e.time.before(to)) {
				list.add(e);
			}
		}
		return list;
	}

	/** The value of the position at the current last price. */
	public double marketValue(Position position) {
		return position.quantity * server.market().quote(position.contract).last * position.contract.multiplier;
	}

	/**
	 * The account's values as the client's account parser reads them (6040=6, under the request
	 * id 6529 of the subscription): pairs of a key (8001) and its value (8004), each value with its
	 * currency (15), the account's type and code first.
	 */
	public synchronized Reply values(Account account, String requestId) {
		double positions = 0, gross = 0, unrealized = 0, margin = 0;
		for (Position p : account.positions.values()) {
			double value = marketValue(p);
			positions += value;
			gross += Math.abs(value);
			unrealized += value - p.quantity * p.averageCost * p.contract.multiplier;
			margin += Math.abs(value) * (p.contract.isOption() ? 1.0 : 0.25);
		}
		double netLiquidation = account.cash + positions;
		Reply reply = new Reply(6).add(6529, requestId).add(8001, "AccountType").add(8004, "INDIVIDUAL").add(8001, "AccountCode").add(8004, account.code);
		Object[] values = { "NetLiquidation", netLiquidation, "TotalCashValue", account.cash, "SettledCash", account.cash, "GrossPositionValue", gross,
				"EquityWithLoanValue", netLiquidation, "InitMarginReq", margin, "MaintMarginReq", margin * 0.8, "AvailableFunds", netLiquidation - margin,
				"ExcessLiquidity", netLiquidation - margin * 0.8, "BuyingPower", Math.max(0, (netLiquidation - margin) * 4), "SMA", Math.max(0, netLiquidation - margin),
				"UnrealizedPnL", unrealized, "RealizedPnL", account.realized };
		for (int i = 0; i < values.length; i += 2) {
			reply.add(8001, values[i]).add(15, "USD").price(8004, ((Double) values[i + 1]).doubleValue());
		}
		return reply;
	}

	/**
	 * The message of a position (6040=126): the account (1), the contract's fields (see
	 * Contract.addTo), the quantity (53), the average cost (6), the market price (44) and value
	 * (6211), the unrealized (6212) and realized (6213) P&L.
	 */
	public synchronized Reply position(Account account, Position p, String requestId) {
		double price = server.market().quote(p.contract).last;
		Reply reply = p.contract.addTo(new Reply(126).add(6529, requestId).add(1, account.code));
		return reply.price(53, p.quantity).price(6, p.averageCost).price(44, price).price(6211, marketValue(p))
				.price(6212, marketValue(p) - p.quantity * p.averageCost * p.contract.multiplier).price(6213, account.realized);
	}

	/** Sends the account's values and positions to the sessions subscribed to it. */
	public void publish(Account account) {
		Map<Session, String> subscribers;
		synchronized (this) {
			subscribers = new LinkedHashMap<Session, String>(account.subscribers);
		}
		for (Map.Entry<Session, String> e : subscribers.entrySet()) {
			if (!e.getKey().send(values(account, e.getValue()))) {
				continue;
			}
			for (Position p : new ArrayList<Position>(account.positions.values())) {
				e.getKey().send(position(account, p, e.getValue()));
			}
		}
	}

	public synchronized void subscribe(Account account, Session session, String requestId) {
		account.subscribers.put(session, requestId);
		Integer open = account.subscriptions.get(session);
		account.subscriptions.put(session, Integer.valueOf(open == null ? 1 : open.intValue() + 1));
	}

	/** Ends one subscription of the session; its data stops once none is left. */
	public synchronized void unsubscribe(Account account, Session session) {
		Integer open = account.subscriptions.get(session);
		if (open != null && open.intValue() > 1) {
			account.subscriptions.put(session, Integer.valueOf(open.intValue() - 1));
			return;
		}
		account.subscriptions.remove(session);
		account.subscribers.remove(session);
	}

	/** Takes a new order: it is accepted, then filled at once when its price can be had now, or with the working order it crosses. */
	public void place(Order order) {
		synchronized (this) {
			orders.put(order.id, order);
		}
		// With tradingserver.hours set, an order outside its contract's sessions is held inactive (P).
		if (Boolean.getBoolean("tradingserver.hours") && !order.contract.inHours(new java.util.GregorianCalendar())) {
			order.status = 'P';
			order.text = "Inactive outside the regular trading hours of " + order.contract.symbol;
			order.session.send(status(order, 'P'));
			return;
		}
		order.session.send(status(order, '0'));
		Order partner = crossing(order);
		if (partner == null) {
			tryFill(order, false);
			return;
		}
		// the two sides of a cross fill together at their limit, the buy first
		fill(order.isBuy() ? order : partner, order.quantity, order.price);
		fill(order.isBuy() ? partner : order, order.quantity, order.price);
	}

	/** The working order that the new one crosses: same session, account, contract, quantity and limit, the other side; null for none. */
	private synchronized Order crossing(Order order) {
		for (Order o : orders.values()) {
			if (o.isWorking() && o.filled == 0 && o.session == order.session && o.account == order.account && o.contract.conid == order.contract.conid
					&& o.side != order.side && o.quantity == order.quantity && order.price != 0 && o.price == order.price) {
				return o;
			}
		}
		return null;
	}

	/** Changes a working order's price and quantity; it may then fill. */
	public void modify(Order order, double price, double quantity) {
		synchronized (this) {
			order.price = order.turned ? -price : price;
			order.quantity = Math.max(quantity, order.filled);
		}
		order.session.send(status(order, '5'));
		tryFill(order, false);
	}

	public void cancel(Order order) {
		synchronized (this) {
			order.status = '4';
		}
		order.session.send(status(order, '4'));
	}

	/** The prices moved: working limit orders whose price was reached are filled. */
	void onPrices() {
		List<Order> working = new ArrayList<Order>();
		List<Account> held = new ArrayList<Account>();
		synchronized (this) {
			for (Order order : orders.values()) {
				if (order.isWorking()) {
					working.add(order);
				}
			}
			for (Account account : accounts.values()) {
				if (!account.subscribers.isEmpty() && !account.positions.isEmpty()) {
					held.add(account);
				}
			}
		}
		for (Order order : working) {
			tryFill(order, true);
		}
		for (Account account : held) {
			publish(account);
		}
	}

	/**
	 * Fills the rest of the order when it is marketable: a market order, or a limit order that
	 * is marketable as it comes, at the current price; a resting limit order at its limit once the
	 * market has reached it.
	 */
	void tryFill(Order order, boolean resting) {
		Market.Quote quote = server.market().quote(order.contract);
		double market = order.isBuy() ? quote.ask : quote.bid;
		double price;
		synchronized (this) {
			if (!order.isWorking()) {
				return;
			}
			if (order.price == 0) {
				price = market;
			} else if (order.isBuy() ? market <= order.price : market >= order.price) {
				price = resting ? order.price : market;
			} else {
				return;
			}
		}
		fill(order, order.quantity - order.filled, price);
	}

	/** Fills the order in its account; an order with shares (see Allocation) fills them in turn, each in its account, and what none takes in its own. */
	private void fill(Order order, double quantity, double price) {
		for (int i = 0; order.shares != null && i < order.shares.size(); i++) {
			double part;
			synchronized (this) {
				part = order.isWorking() ? order.shares.get(i).take(quantity) : 0;
			}
			if (part > 0) {
				fill(order, order.shares.get(i).account, part, price);
				quantity -= part;
			}
		}
		if (quantity > 0 || order.shares == null) {
			fill(order, order.account, quantity, price);
		}
	}

	private void fill(Order order, Account account, double quantity, double price) {
		Execution execution;
		synchronized (this) {
			if (!order.isWorking()) {
				return;
			}
			double commission = Math.max(1.0, quantity * (order.contract.isOption() ? 0.65 : 0.005));
			execution = new Execution(String.format("%08d.01", Integer.valueOf(nextExecution++)), order, quantity, price, commission);
			execution.account = account;
			executions.add(execution);
			order.averagePrice = (order.averagePrice * order.filled + price * quantity) / (order.filled + quantity);
			order.filled += quantity;
			order.status = order.filled >= order.quantity ? '2' : '1';
			Position p = account.positions.get(Integer.valueOf(order.contract.conid));
			if (p == null) {
				p = new Position(order.contract);
				account.positions.put(Integer.valueOf(order.contract.conid), p);
			}
			double signed = order.isBuy() ? quantity : -quantity;
			int multiplier = order.contract.multiplier;
			account.cash -= signed * price * multiplier + commission;
			if (p.quantity == 0 || Math.signum(p.quantity) == Math.signum(signed)) {
				p.averageCost = (p.averageCost * p.quantity + price * signed) / (p.quantity + signed);
			} else {
				double closed = Math.min(Math.abs(signed), Math.abs(p.quantity));
				execution.realized = closed * (price - p.averageCost) * Math.signum(p.quantity) * multiplier;
				if (Math.abs(signed) > Math.abs(p.quantity)) {
					p.averageCost = price;
				}
			}
			execution.realized -= commission;
			account.realized += execution.realized;
			p.quantity += signed;
			if (order.model != null) {
				// an order for a model fills into the model, as a transfer into it would move it
				Transfer models = (Transfer) server.answer(92);
				models.add(account, order.model, String.valueOf(order.contract.conid), signed);
				models.add(account, order.model, "cash", -(signed * price * multiplier + commission));
			}
			if (Math.abs(p.quantity) < 1e-9) {
				account.positions.remove(Integer.valueOf(order.contract.conid));
				p.quantity = 0;
			}
		}
		order.session.send(execution(execution, null));
		Position held = account.positions.get(Integer.valueOf(order.contract.conid));
		if (held == null) {
			// a closed position comes at 0 after its execution, as those still held come after it (publish)
			order.session.send(position(account, new Position(order.contract), account.subscribers.get(order.session)));
		}
		if (StockLoan.isStock(order.contract) && held != null && held.quantity < 0) {
			order.session.send(StockLoan.rerateRequest(account, held, execution.id + ".RR"));
		}
		order.session.send(status(order, order.status));
		if (order.contract instanceof ComboContract) {
			order.session.send(ComboContract.positions(account));
		}
		publish(account);
	}

	/**
	 * The status of an order (6040=121): the order id (6556), the status (39), the account (1),
	 * the contract (6008), side (54), quantity (38), limit price (44), filled quantity (14), rest
	 * (151), average fill price (6) and text (58); a combination's label (8020, see ComboContract).
	 */
	public synchronized Reply status(Order order, char status) {
		return new Reply(121).add(6556, order.id).add(39, Character.valueOf(status)).add(1, order.account.code).add(6008, Integer.valueOf(order.contract.conid))
				.add(55, order.contract.symbol).add(100, order.exchange).add(54, Character.valueOf(order.side)).price(38, order.quantity).price(44, order.price).price(14, order.filled)
				.price(151, order.isWorking() ? order.quantity - order.filled : 0).price(6, order.averagePrice).add(58, order.text)
				.add(8020, order.contract instanceof ComboContract ? ((ComboContract) order.contract).label : null);
	}

	/**
	 * An execution (6040=123): its id (17), the order id (6556), the account (1), the contract's
	 * fields (see Contract.addTo), side (54), quantity (32), price (31), commission (12), realized P&L (6213) and time
	 * (60, yyyyMMdd-HH:mm:ss in UTC), a stock's loan position (6591, see StockLoan); an answer to a trades request carries the request's id in 6529.
	 */
	public Reply execution(Execution e, String requestId) {
		Reply reply = e.order.contract.addTo(new Reply(123).add(6529, requestId).add(17, e.id).add(6556, e.order.id).add(1, e.account.code));
		if (StockLoan.isStock(e.order.contract)) {
			reply.add(6591, StockLoan.positionId(e.account, e.order.contract));
		}
		return reply.add(54, Character.valueOf(e.order.side)).price(32, e.quantity).price(31, e.price).price(12, e.commission).price(6213, e.realized)
				.add(60, Trades.utc("yyyyMMdd-HH:mm:ss").format(e.time));
	}
}
