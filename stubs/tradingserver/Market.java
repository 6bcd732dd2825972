// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The contracts and prices that the server keeps, and who is subscribed to them. A stock (or
 * index) symbol is one to five letters; a mutual fund's is four letters and an X; a future is one to three letters on a quarterly expiry; an
 * option lies on the chain of its stock (see {@link #chain}); a currency pair is written AAA.BBB.
 * Anything else is unknown. A contract's price starts from a value derived from its symbol and
 * walks at random each second; an option is priced from its underlying (Black-Scholes), a future
 * from the stock of its symbol (carried at the rate to its expiry).
 */
public class Market {
	/** The reason an unknown contract is refused with (tag 58). */
	public static final String UNKNOWN = "No security definition has been found for the request";
	static final int TICK_MILLIS = Integer.getInteger("tradingserver.tickMillis", 1000).intValue();
	static final double RATE = 0.03;

	private final TradingServer server;
	private final Map<String, Contract> byKey = new HashMap<String, Contract>();
	private final Map<Integer, Contract> byConid = new HashMap<Integer, Contract>();
	private final Map<Integer, Quote> quotes = new HashMap<Integer, Quote>();
	private final Map<Session, Set<Integer>> subscriptions = new HashMap<Session, Set<Integer>>();
	private final Random random = new Random();
	private final Timer timer = new Timer("market", true);

	/** The prices of one contract. */
	public static class Quote {
		public double bid, ask, last, open, high, low, close;
		public long volume;
		public int bidSize, askSize, lastSize;
	}

	Market(TradingServer server) {
		this.server = server;
		timer.schedule(new TimerTask() {
			public void run() {
				tick();
			}
		}, TICK_MILLIS, TICK_MILLIS);
	}

	void stop() {
		timer.cancel();
	}

	/** The contracts the market knows, in no order. */
	public synchronized List<Contract> known() {
		return new ArrayList<Contract>(byConid.values());
	}

	/** The known contract of the id, or null. */
	public synchronized Contract get(int conid) {
		return byConid.get(Integer.valueOf(conid));
	}

	/**
	 * The contract that the fields describe, or null when there is none: symbol, security type
	 * (STK when empty), expiry (yyyyMM or yyyyMMdd), strike, right ('C', 'P' or ' '), currency. The
	 * symbol of a combination (BAG) is its label (see ComboContract).
	 */
	/** The currencies whose rates the market quotes as pairs on IDEALPRO. */
	static final List<String> CURRENCIES = java.util.Arrays.asList("USD", "EUR", "GBP", "JPY", "CHF", "CAD", "AUD", "NZD", "HKD", "SEK", "NOK", "DKK", "SGD");

	public synchronized Contract find(String symbol, String secType, String expiry, double strike, char right, String currency) {
		symbol = symbol == null ? "" : symbol.trim().toUpperCase();
		secType = secType == null || secType.trim().length() == 0 ? "STK" : secType.trim().toUpperCase();
		// A currency asked for as an index in another currency is the rate of the two: their pair.
		if (secType.equals("IND") && currency != null && CURRENCIES.contains(symbol) && CURRENCIES.contains(currency.trim().toUpperCase())) {
			return find(symbol, "CASH", null, 0, ' ', currency);
		}
		if (secType.equals("STK") || secType.equals("IND") || secType.equals("BOND")) {
			return symbol.matches("[A-Z]{1,5}") ? contract(symbol, secType, null, 0, ' ', secType.equals("IND") ? "CBOE" : "SMART", "USD", 1, null) : null;
		}
		if (secType.equals("BAG")) {
			return combo(symbol);
		}
		if (secType.equals("FUND")) {
			return symbol.matches("[A-Z]{4}X") ? contract(symbol, "FUND", null, 0, ' ', "FUNDSERV", "USD", 1, null) : null;
		}
		if (secType.equals("CASH")) {
			String pair = symbol.contains(".") || currency == null ? symbol : symbol + "." + currency.trim().toUpperCase();
			return pair.matches("[A-Z]{3}\\.[A-Z]{3}") && !pair.substring(0, 3).equals(pair.substring(4)) ? contract(pair, "CASH", null, 0, ' ', "IDEALPRO", pair.substring(4), 1, null) : null;
		}
		if (secType.equals("FUT")) {
			if (!symbol.matches("[A-Z]{1,3}")) {
				return null;
			}
			for (String date : futureExpiries()) {
				if (expiry == null || expiry.length() == 0 || date.startsWith(expiry)) {
					return contract(symbol, "FUT", date, 0, ' ', "GLOBEX", "USD", 50, null);
				}
			}
			return null;
		}
		if (secType.equals("OPT")) {
			Contract underlying = find(symbol, "STK", null, 0, ' ', null);
			if (underlying == null || (right != 'C' && right != 'P')) {
				return null;
			}
			for (Contract option : chain(underlying, expiry)) {
				if (option.right == right && Math.abs(option.strike - strike) < 1e-6) {
					return option;
				}
			}
		}
		return null;
	}

	/**
	 * The options of the underlying at the expiry (all expiries when it is empty): the expiries
	 * are the next three Fridays and the third Fridays of the next three months, the strikes ten
	 * steps each side of the underlying's price.
	 */
	public synchronized List<Contract> chain(Contract underlying, String expiry) {
		List<Contract> options = new ArrayList<Contract>();
		double price = quote(underlying).last;
		double step = price < 25 ? 1 : price < 100 ? 2.5 : price < 500 ? 5 : 10;
		double atm = Math.round(price / step) * step;
		for (String date : optionExpiries()) {
			if (expiry != null && expiry.length() > 0 && !date.startsWith(expiry)) {
				continue;
			}
			for (int i = -10; i <= 10; i++) {
				double strike = atm + i * step;
				if (strike > 0) {
					options.add(contract(underlying.symbol, "OPT", date, strike, 'C', "SMART", underlying.currency, 100, underlying));
					options.add(contract(underlying.symbol, "OPT", date, strike, 'P', "SMART", underlying.currency, 100, underlying));
				}
			}
		}
		return options;
	}

	private Contract contract(String symbol, String secType, String expiry, double strike, char right, String exchange, String currency, int multiplier, Contract underlying) {
		String key = symbol + "|" + secType + "|" + expiry + "|" + strike + "|" + right;
		Contract known = byKey.get(key);
		if (known == null) {
			int conid = 100000 + (key.hashCode() & 0x7fffffff) % 900000000;
			while (byConid.containsKey(Integer.valueOf(conid))) {
				conid++;
			}
			known = new Contract(conid, symbol, secType, expiry, strike, right, exchange, currency, multiplier, underlying);
			byKey.put(key, known);
			byConid.put(Integer.valueOf(conid), known);
		}
		return known;
	}

	/**
	 * The combination of the label (see ComboContract), made on first use; null when the label is
	 * malformed or names an unknown contract.
	 */
	public synchronized Contract combo(String label) {
		String canonical = label == null ? null : ComboContract.canonical(label);
		Map<Contract, Integer> legs = canonical == null ? null : ComboContract.legsOf(this, canonical);
		if (legs == null) {
			return null;
		}
		Contract known = byKey.get("BAG|" + canonical);
		if (known == null) {
			int conid = 100000 + (canonical.hashCode() & 0x7fffffff) % 900000000;
			while (byConid.containsKey(Integer.valueOf(conid))) {
				conid++;
			}
			known = new ComboContract(conid, canonical, legs);
			byKey.put("BAG|" + canonical, known);
			byConid.put(Integer.valueOf(conid), known);
		}
		return known;
	}

	/** The current prices of the contract (made on first use; a combination's from its legs). */
	public synchronized Quote quote(Contract contract) {
		if (contract instanceof ComboContract) {
			return ((ComboContract) contract).quote(this);
		}
		Quote quote = quotes.get(Integer.valueOf(contract.conid));
		if (quote == null) {
			quote = new Quote();
			if (contract.isOption()) {
				price(contract, quote);
				quote.volume = dayVolume(contract, quote(contract.underlying).last);
			} else if (contract.secType.equals("FUT")) {
				quote.last = forward(contract);
				quote.bid = round(contract, quote.last - spread(contract) / 2);
				quote.ask = round(contract, quote.last + spread(contract) / 2);
			} else {
				quote.last = startPrice(contract);
				quote.bid = round(contract, quote.last - spread(contract) / 2);
				quote.ask = round(contract, quote.last + spread(contract) / 2);
			}
			quote.open = quote.high = quote.low = quote.close = quote.last;
			quote.bidSize = quote.askSize = 100 + random.nextInt(20) * 100;
			quotes.put(Integer.valueOf(contract.conid), quote);
		}
		return quote;
	}

	/** A future's fair price: the stock of its symbol carried at the rate to the expiry. */
	private double forward(Contract future) {
		return round(quote(find(future.symbol, "STK", null, 0, ' ', null)).last * Math.exp(RATE * yearsTo(future.expiry)));
	}

	/** A price derived from the symbol: 10 to 500 for a stock, near 1 for a currency pair. */
	static double startPrice(Contract contract) {
		int h = (contract.symbol.hashCode() & 0x7fffffff);
		if (contract.secType.equals("CASH")) {
			return 0.5 + (h % 15000) / 10000.0;
		}
		double price = 10 + (h % 49000) / 100.0;
		return contract.secType.equals("FUT") ? round(price * 10) : round(price);
	}

	/** The volatility of the underlying (15% to 60%), derived from its symbol. */
	public static double volatility(Contract contract) {
		String symbol = contract.underlying == null ? contract.symbol : contract.underlying.symbol;
		return 0.15 + ((symbol.hashCode() & 0x7fffffff) % 46) / 100.0;
	}

	/** Years from now to the end of the expiry day. */
	public static double yearsTo(String expiry) {
		Calendar end = new GregorianCalendar(Integer.parseInt(expiry.substring(0, 4)), Integer.parseInt(expiry.substring(4, 6)) - 1, Integer.parseInt(expiry.substring(6, 8)), 16, 0);
		return Math.max(end.getTimeInMillis() - System.currentTimeMillis(), 3600000L) / (365.0 * 86400000L);
	}

	/** Prices an option from its underlying's last price. */
	private void price(Contract option, Quote quote) {
		double spot = quote(option.underlying).last;
		double t = yearsTo(option.expiry);
		double vol = volatility(option);
		double d1 = (Math.log(spot / option.strike) + (RATE + vol * vol / 2) * t) / (vol * Math.sqrt(t));
		double d2 = d1 - vol * Math.sqrt(t);
		double call = spot * cnd(d1) - option.strike * Math.exp(-RATE * t) * cnd(d2);
		double value = option.right == 'C' ? call : call - spot + option.strike * Math.exp(-RATE * t);
		quote.last = Math.max(0.01, round(value));
		quote.bid = Math.max(0.01, round(value - 0.05));
		quote.ask = round(Math.max(value, 0.01) + 0.05);
	}

	/** The contracts of the option traded today: a tenth of its open interest, less away from the money. */
	static long dayVolume(Contract option, double spot) {
		double moneyness = Math.log(option.strike / spot);
		return Math.round((option.conid % 50) * 10 * Math.exp(-20 * moneyness * moneyness));
	}

	/** The Black-Scholes delta of the option at its underlying's last price. */
	synchronized double delta(Contract option) {
		double t = yearsTo(option.expiry);
		double vol = volatility(option);
		double d1 = (Math.log(quote(option.underlying).last / option.strike) + (RATE + vol * vol / 2) * t) / (vol * Math.sqrt(t));
		return option.right == 'C' ? cnd(d1) : cnd(d1) - 1;
	}

	/** The cumulative standard normal distribution. */
	static double cnd(double x) {
		double t = 1 / (1 + 0.2316419 * Math.abs(x));
		double d = 0.3989423 * Math.exp(-x * x / 2);
		double p = d * t * (0.3193815 + t * (-0.3565638 + t * (1.781478 + t * (-1.821256 + t * 1.330274))));
		return x > 0 ? 1 - p : p;
	}

	/** The width of the quote: two pips for a currency pair, two cents for the rest. */
	static double spread(Contract contract) {
		return contract.secType.equals("CASH") ? 0.0002 : 0.02;
	}

	/** The price in pips for a currency pair, in cents for the rest. */
	static double round(Contract contract, double price) {
		return contract.secType.equals("CASH") ? Math.round(price * 10000) / 10000.0 : round(price);
	}

	/** The amount in cents. */
	static double round(double price) {
		return Math.round(price * 100) / 100.0;
	}

	/** Moves the prices of the subscribed contracts one step and sends the ticks. */
	void tick() {
		Map<Session, List<Reply>> out = new HashMap<Session, List<Reply>>();
		synchronized (this) {
			Set<Contract> moved = new LinkedHashSet<Contract>();
			for (Set<Integer> conids : subscriptions.values()) {
				for (Integer conid : conids) {
					Contract c = byConid.get(conid);
					moved.add(c.underlying == null ? c : c.underlying);
				}
			}
			// a future is carried from its stock's new price: the stocks move first
			List<Contract> order = new ArrayList<Contract>();
			for (Contract c : moved) {
				order.add(c.secType.equals("FUT") ? order.size() : 0, c);
			}
			for (Contract c : order) {
				Quote q = quote(c);
				q.last = c.secType.equals("FUT") ? forward(c) : round(c, q.last * Math.exp(0.002 * random.nextGaussian()));
				q.bid = round(c, q.last - spread(c) / 2);
				q.ask = round(c, q.last + spread(c) / 2);
				q.lastSize = (1 + random.nextInt(5)) * 100;
				q.volume += q.lastSize;
				q.high = Math.max(q.high, q.last);
				q.low = Math.min(q.low, q.last);
			}
			for (Map.Entry<Session, Set<Integer>> e : subscriptions.entrySet()) {
				List<Reply> replies = new ArrayList<Reply>();
				for (Integer conid : e.getValue()) {
					Contract c = byConid.get(conid);
					if (c.isOption()) {
						Quote q = quote(c);
						price(c, q);
						q.volume += random.nextInt(3);
						q.high = Math.max(q.high, q.last);
						q.low = Math.min(q.low, q.last);
					}
					replies.add(ticks(c));
				}
				out.put(e.getKey(), replies);
			}
		}
		for (Map.Entry<Session, List<Reply>> e : out.entrySet()) {
			for (Reply reply : e.getValue()) {
				e.getKey().send(reply);
			}
		}
		server.book().onPrices();
	}

	/**
	 * The market data message of the contract (6040=209): its id in 6008, the kind of data in 6037 (see delayed), then pairs of a tick id
	 * (6119) and its value (6120): 0 bid size, 1 bid, 2 ask, 3 ask size, 4 last, 5 last size,
	 * 6 high, 7 low, 8 volume, 9 close, 14 open, 221 mark (the middle of bid and ask); an option adds 106 its implied volatility, 22 its
	 * open interest and 24 its delta, a stock 23 and 10 to 180 its historical volatility over as
	 * many days (volatilities in percent, as the client keeps them), 59 its dividends (see
	 * DividendSchedule.tick), 46 how easily it is shorted, 89 how many shares can be borrowed and
	 * 499 the fee and rebate of borrowing it.
	 */
	public synchronized Reply ticks(Contract contract) {
		Quote q = quote(contract);
		Reply reply = new Reply(209).add(6008, Integer.valueOf(contract.conid)).add(6037, delayed(contract) ? "3" : "1");
		double mark = q.bid > 0 && q.ask > 0 ? (q.bid + q.ask) / 2 : q.last;
		double[] values = { q.bidSize, q.bid, q.ask, q.askSize, q.last, q.lastSize, q.high, q.low, q.volume, q.close, q.open, mark };
		int[] ids = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 14, 221 };
		for (int i = 0; i < ids.length; i++) {
			reply.add(6119, Integer.valueOf(ids[i])).price(6120, values[i]);
		}
		double vol = volatility(contract);
		if (contract.isOption()) {
			reply.add(6119, "106").price(6120, vol * 100).add(6119, "22").add(6120, Integer.valueOf((contract.conid % 50) * 100)).add(6119, "24").price(6120, delta(contract));
		} else if (contract.secType.equals("STK")) {
			// 106 of an underlying: the implied volatility of its options
			reply.add(6119, "106").price(6120, vol * 100);
			for (int days : new int[] { 23, 10, 20, 30, 60, 90, 120, 180 }) {
				reply.add(6119, Integer.valueOf(days)).price(6120, vol * 100 * (1 + ((contract.conid + days) % 11 - 5) / 100.0));
			}
			String dividends = DividendSchedule.tick(contract, q.close);
			if (dividends != null) {
				reply.add(6119, "59").add(6120, dividends);
			}
			// 46 shortable: 3 shares at once, 2 being located, 1 none (from the contract id)
			reply.add(6119, "46").add(6120, contract.conid % 7 == 0 ? "1.0" : contract.conid % 5 == 0 ? "2.0" : "3.0");
			// 89 shortable shares: what can be borrowed now, none unless at once (from the contract id)
			int shares = contract.conid % 7 == 0 || contract.conid % 5 == 0 ? 0 : 100 * (1 + contract.conid % 9);
			reply.add(6119, "89").add(6120, Integer.valueOf(shares));
			// 499 the loan's fee and rebate in percent, the tag's 20 bytes (fee, a nonzero flag, rebate) in
			// Base64: the fee rises as fewer shares can be borrowed, the rebate is the market's rate less the fee
			double fee = 0.25 * 1000 / (shares + 100);
			reply.add(6119, "499").add(6120, java.util.Base64.getEncoder().encodeToString(
					java.nio.ByteBuffer.allocate(20).putDouble(fee).putInt(1).putDouble(100 * RATE - fee).array()));
		}
		return reply;
	}

	/**
	 * Whether the users have no real-time permission for the contract, and get its data delayed (6037=3, else 1 live):
	 * its symbol or exchange is in -Dtradingserver.delayed (CBOE,GLOBEX by default).
	 */
	static boolean delayed(Contract contract) {
		List<String> listed = java.util.Arrays.asList(System.getProperty("tradingserver.delayed", "CBOE,GLOBEX").toUpperCase().split("\\s*,\\s*"));
		return listed.contains(contract.symbol) || listed.contains(contract.exchange);
	}

	/** The session gets the contract's ticks from now on. */
	public synchronized void subscribe(Session session, Contract contract) {
		Set<Integer> conids = subscriptions.get(session);
		if (conids == null) {
			conids = new LinkedHashSet<Integer>();
			subscriptions.put(session, conids);
		}
		conids.add(Integer.valueOf(contract.conid));
	}

	public synchronized void unsubscribe(Session session, int conid) {
		Set<Integer> conids = subscriptions.get(session);
		if (conids != null) {
			conids.remove(Integer.valueOf(conid));
		}
	}

	synchronized void unsubscribeAll(Session session) {
		subscriptions.remove(session);
	}

	/** The next four quarterly expiries (third Friday of March, June, September, December), yyyyMMdd. */
	static List<String> futureExpiries() {
		List<String> dates = new ArrayList<String>();
		Calendar month = new GregorianCalendar();
		month.set(Calendar.DAY_OF_MONTH, 1);
		while (dates.size() < 4) {
			if (month.get(Calendar.MONTH) % 3 == 2) {
				String date = thirdFriday(month);
				if (yearsTo(date) > 1.0 / 365) {
					dates.add(date);
				}
			}
			month.add(Calendar.MONTH, 1);
		}
		return dates;
	}

	/** The next three Fridays (today's until its options expire at 16:00, see yearsTo) and the third Fridays of the following three months, yyyyMMdd, in order. */
	static List<String> optionExpiries() {
		java.util.TreeSet<String> dates = new java.util.TreeSet<String>();
		Calendar day = new GregorianCalendar();
		if (day.get(Calendar.HOUR_OF_DAY) >= 16) {
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		for (int n = 0; n < 3; day.add(Calendar.DAY_OF_MONTH, 1)) {
			if (day.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
				dates.add(format(day));
				n++;
			}
		}
		Calendar month = new GregorianCalendar();
		month.set(Calendar.DAY_OF_MONTH, 1);
		for (int i = 0; i < 3; i++) {
			month.add(Calendar.MONTH, 1);
			dates.add(thirdFriday(month));
		}
		return new ArrayList<String>(dates);
	}

	private static String thirdFriday(Calendar month) {
		Calendar day = (Calendar) month.clone();
		day.set(Calendar.DAY_OF_MONTH, 1);
		while (day.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		day.add(Calendar.DAY_OF_MONTH, 14);
		return format(day);
	}

	static String format(Calendar day) {
		return String.format("%04d%02d%02d", Integer.valueOf(day.get(Calendar.YEAR)), Integer.valueOf(day.get(Calendar.MONTH) + 1), Integer.valueOf(day.get(Calendar.DAY_OF_MONTH)));
	}
}
