// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** A contract that the server knows, with the fields of a contract answer. */
public class Contract {
	public final int conid;
	public final String symbol;
	public final String secType;
	/** yyyyMMdd, or null for an undated contract. */
	public final String expiry;
	public final double strike;
	/** 'C', 'P', or ' ' for no option. */
	public final char right;
	public final String exchange;
	public final String currency;
	public final int multiplier;
	public final Contract underlying;

	Contract(int conid, String symbol, String secType, String expiry, double strike, char right, String exchange, String currency, int multiplier, Contract underlying) {
		this.conid = conid;
		this.symbol = symbol;
		this.secType = secType;
		this.expiry = expiry;
		this.strike = strike;
		this.right = right;
		this.exchange = exchange;
		this.currency = currency;
		this.multiplier = multiplier;
		this.underlying = underlying;
	}

	public boolean isOption() {
		return right == 'C' || right == 'P';
	}

	public String description() {
		if (isOption()) {
			return symbol + " " + expiry + " " + TradingServer.format(strike) + " " + (right == 'C' ? "Call" : "Put");
		}
		return expiry == null ? symbol + " " + secType : symbol + " " + expiry + " " + secType;
	}

	/**
	 * Adds the contract's fields to a message: 48 id, 55 symbol, 167 type, 541 expiry, 202 strike,
	 * 201 right (1 call, 0 put), 207 exchange, 15 currency, 231 multiplier, 107 description, 228
	 * factor (a bond's), 311 underlying id, 6140 liquid hours (see liquidHours).
	 */
	public Reply addTo(Reply reply) {
		reply.add(48, Integer.valueOf(conid)).add(55, symbol).add(167, secType).add(541, expiry);
		if (isOption()) {
			reply.price(202, strike).add(201, right == 'C' ? "1" : "0");
		}
		reply.add(207, exchange).add(15, currency).add(231, Integer.valueOf(multiplier)).add(107, description());
		if (secType.equals("BOND")) {
			// The factor, the part of the principal still outstanding: 0.50 to 1.00, from the symbol.
			reply.price(228, 0.5 + (symbol.hashCode() & 0x7fffffff) % 51 / 100.0);
		}
		// The minimum tick, as Market.round moves prices: a hundredth of a pip for a currency pair, else a cent.
		reply.add(6632, secType.equals("CASH") ? "0.0001" : "0.01");
		return reply.add(311, underlying == null ? null : Integer.valueOf(underlying.conid)).add(6140, liquidHours(new GregorianCalendar()));
	}

	/**
	 * The exchanges an order for the contract can go to, comma separated: a smart-routed contract
	 * goes to SMART or to one of the exchanges of its kind, any other to its own exchange.
	 */
	public String validExchanges() {
		if (!exchange.equals("SMART")) {
			return exchange;
		}
		return isOption() ? "SMART,AMEX,BOX,CBOE,ISE,PHLX" : "SMART,AMEX,ARCA,BATS,ISLAND,NYSE";
	}

	/** Whether the time falls in one of the contract's sessions (see liquidHours). */
	boolean inHours(Calendar time) {
		String now = Market.format(time) + String.format(":%02d%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
		for (String session : liquidHours(time).split(";")) {
			String[] bounds = session.split("-");
			if (now.compareTo(bounds[0]) >= 0 && now.compareTo(bounds[1]) < 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The sessions of the next two weekdays from the day, yyyyMMdd:HHmm-yyyyMMdd:HHmm separated by
	 * ';': a currency pair trades from 17:15 and a future from 18:00 of the evening before to 17:00,
	 * the rest from 09:30 to 16:00.
	 */
	String liquidHours(Calendar day) {
		boolean overnight = secType.equals("CASH") || secType.equals("FUT");
		StringBuilder sessions = new StringBuilder();
		day = (Calendar) day.clone();
		for (int n = 0; n < 2; day.add(Calendar.DAY_OF_MONTH, 1)) {
			int weekday = day.get(Calendar.DAY_OF_WEEK);
			if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
				continue;
			}
			Calendar before = (Calendar) day.clone();
			before.add(Calendar.DAY_OF_MONTH, -1);
			String date = Market.format(day);
			sessions.append(n++ == 0 ? "" : ";");
			sessions.append(overnight ? Market.format(before) + (secType.equals("CASH") ? ":1715-" : ":1800-") + date + ":1700" : date + ":0930-" + date + ":1600");
		}
		return sessions.toString();
	}
}
