package feature.derivatives;

import java.text.ParseException;

import elrelin.ColumnIdEnum;
import elrelin.Contract;
import elrelin.TickerEntry;
import elrelin.TickerList;

import jfix.ExpiryPair.ExpiryType;
import jfix.GroupKey;
import jfix.OptionRight;
import jfix.SecType;

import jmarketrules.MarketRule;

import jutils.ChartUtils;

import optionmodel.Expiry;

/**
 * One derivative of an underlying: an option built from the option params of the underlying, or
 * a contract that a lookup returned. The natural order is by expiry (undated first), then
 * strike, then the other fields, so a sorted set groups the contracts by expiry and a bound made
 * by {@link #createBound} starts the contracts of an expiry and strike.
 */
public class DerivativeContract implements Comparable<DerivativeContract> {

	/** Whether the contract's definition is known, or must still be looked up. */
	public enum DefinitionStatus {
		DEFINED, QUERY;

		/** True when the contract must be looked up before it can be used. */
		public boolean query() {
			return this == QUERY;
		}
	}

	private final OptionKey underlying;
	private final String underlyingSymbol;
	private final String symbol;
	private final SecType secType;
	private final Expiry expiry;
	private final ExpiryType expiryType;
	private final double strike;
	private final OptionRight right;
	private final String exchange;
	private final String currency;
	private final String tradingClass;
	private final String multiplier;
	private final String name;
	private final String description;
	private final MarketRule marketRule;
	private final int conid;
	/** False for the extra entries made for each exchange a composite contract trades on. */
	private final boolean primary;
	private final DefinitionStatus definitionStatus;
	/** A bound of a range search, which sorts before the contracts of its expiry and strike. */
	private final boolean bound;

	/**
	 * An option built from the option params of an underlying; it has no conid yet, so it is
	 * looked up.
	 */
	public DerivativeContract(OptionKey underlying, GroupKey group, Expiry expiry, ExpiryType expiryType, double strike,
			OptionRight right, String currency, MarketRule marketRule) {
		this.underlying = underlying;
		this.underlyingSymbol = underlying.getSymbol();
		this.symbol = underlying.getSymbol();
		this.secType = underlying.getType() != null && underlying.getType().isFuture() ? SecType.FOP : SecType.OPT;
		this.expiry = expiry;
		this.expiryType = expiryType;
		this.strike = strike;
		this.right = right;
		this.exchange = group.getExchange();
		this.currency = currency;
		this.tradingClass = underlying.getSymbol();
		this.multiplier = null;
		this.name = symbol + " " + (expiry == null ? "" : expiry.format()) + " " + strike + " " + right.putOrCall();
		this.description = name;
		this.marketRule = marketRule;
		this.conid = 0;
		this.primary = true;
		this.definitionStatus = DefinitionStatus.QUERY;
		this.bound = false;
	}

	/**
	 * A contract that a lookup returned, listed on the given exchange; primary is false for the
	 * entries added for each exchange of a composite contract.
	 */
	public DerivativeContract(Contract contract, ExpiryType expiryType, String exchange, boolean primary) {
		this.underlying = OptionKey.fromOption(contract);
		this.underlyingSymbol = underlying.getSymbol();
		this.symbol = contract.getSymbol();
		this.secType = contract.getSecType();
		this.expiry = toExpiry(contract.getExpiry());
		this.expiryType = expiryType;
		this.strike = contract.getStrike();
		this.right = OptionRight.resolve(contract.getRight());
		this.exchange = exchange;
		this.currency = contract.getCurrency();
		// A contract whose definition names no trading class trades under its symbol.
		this.tradingClass = ChartUtils.isEmpty(contract.getTradingClass()) ? contract.getSymbol() : contract.getTradingClass();
		this.multiplier = contract.getMultiplier();
		this.name = ChartUtils.isEmpty(contract.getLocalSymbol()) ? contract.getDescription() : contract.getLocalSymbol();
		this.description = contract.getDescription();
		this.marketRule = null;
		this.conid = contract.getConid();
		this.primary = primary;
		this.definitionStatus = DefinitionStatus.DEFINED;
		this.bound = false;
	}

	private DerivativeContract(DerivativeContract c, Expiry expiry, double strike, SecType secType) {
		this.underlying = c.underlying;
		this.underlyingSymbol = c.underlyingSymbol;
		this.symbol = c.symbol;
		this.secType = secType;
		this.expiry = expiry;
		this.expiryType = c.expiryType;
		this.strike = strike;
		this.right = c.right;
		this.exchange = c.exchange;
		this.currency = c.currency;
		this.tradingClass = c.tradingClass;
		this.multiplier = c.multiplier;
		this.name = c.name;
		this.description = c.description;
		this.marketRule = c.marketRule;
		this.conid = 0;
		this.primary = c.primary;
		this.definitionStatus = c.definitionStatus;
		this.bound = true;
	}

	/** The expiry of a yyyyMMdd text; null for an empty or unreadable text. */
	public static Expiry toExpiry(String text) {
		if (Expiry.isUndated(text)) {
			return null;
		}
		try {
			return Expiry.parse(text);
		} catch (ParseException e) {
			ChartUtils.warn("Bad expiry %s", new Object[] { text });
			return null;
		}
	}

	/** The start of a search for the contracts of at least the given expiry and strike. */
	public DerivativeContract createBound(Expiry expiry, double strike, SecType secType) {
		return new DerivativeContract(this, expiry, strike, secType);
	}

	/** Adds the contract's definition to the list. */
	public void addTo(TickerList list) {
		TickerEntry e = new TickerEntry();
		e.setConid(conid);
		e.setSymbol(symbol);
		e.setSecType(secType);
		e.setExchange(exchange);
		e.setDescription(description);
		e.setExpiry(expiry == null ? null : expiry.format());
		e.setStrike(strike);
		e.setRight(right == null ? ' ' : right.putOrCall());
		e.setMultiplier(multiplier);
		e.setCurrency(currency);
		e.setTradingClass(tradingClass);
		e.setLocalSymbol(name);
		e.setPrimary(primary);
		list.add(e);
	}

	/** The contract's value in the column; as text when asked, else as the value it holds. */
	public Object getValue(ColumnIdEnum column, boolean asText) {
		Object v;
		switch (column) {
		case EXPIRY:
			v = expiry;
			break;
		case TRADING_CLASS:
			v = tradingClass;
			break;
		case LOCAL_SYMBOL:
			v = name;
			break;
		case MULTIPLIER:
			v = multiplier;
			break;
		case STRIKE:
			v = Double.valueOf(strike);
			break;
		case EXCHANGE:
			v = exchange;
			break;
		case SEC_TYPE:
			v = secType;
			break;
		case RIGHT:
			v = right;
			break;
		case UNDERLYING:
			v = underlyingSymbol;
			break;
		case CURRENCY:
			v = currency;
			break;
		case REGULAR_EXPIRY:
			v = expiryType;
			break;
		default:
			v = null;
		}
		return asText && v != null ? v.toString() : v;
	}

	public OptionKey getUnderlying() {
		return underlying;
	}

	public String getUnderlyingSymbol() {
		return underlyingSymbol;
	}

	public String getSymbol() {
		return symbol;
	}

	public SecType getSecType() {
		return secType;
	}

	/** The derivative's type. */
	public SecType getType() {
		return secType;
	}

	public Expiry getExpiry() {
		return expiry;
	}

	public ExpiryType getExpiryType() {
		return expiryType;
	}

	public double getStrike() {
		return strike;
	}

	public String getExchange() {
		return exchange;
	}

	public String getTradingClass() {
		return tradingClass;
	}

	public String getMultiplier() {
		return multiplier;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/** False for the extra entries made for each exchange a composite contract trades on. */
	public boolean isPrimary() {
		return primary;
	}

	public DefinitionStatus getDefinitionStatus() {
		return definitionStatus;
	}

	@Override
	public int compareTo(DerivativeContract o) {
		int r = expiry == null || o.expiry == null ? (expiry == null ? (o.expiry == null ? 0 : -1) : 1) : expiry.compareTo(o.expiry);
		if (r == 0) {
			r = Double.compare(strike, o.strike);
		}
		if (r == 0 && bound != o.bound) {
			return bound ? -1 : 1;
		}
		if (r == 0) {
			r = compare(secType == null ? null : secType.code(), o.secType == null ? null : o.secType.code());
		}
		if (r == 0) {
			r = compare(right == null ? null : right.name(), o.right == null ? null : o.right.name());
		}
		if (r == 0) {
			r = compare(exchange, o.exchange);
		}
		if (r == 0) {
			r = compare(tradingClass, o.tradingClass);
		}
		if (r == 0) {
			r = compare(multiplier, o.multiplier);
		}
		if (r == 0) {
			r = compare(symbol, o.symbol);
		}
		if (r == 0) {
			r = conid - o.conid;
		}
		return r;
	}

	private static int compare(String a, String b) {
		return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DerivativeContract && compareTo((DerivativeContract) o) == 0;
	}

	@Override
	public int hashCode() {
		return (int) Double.doubleToLongBits(strike) * 31 + (expiry == null ? 0 : expiry.hashCode()) * 17 + conid;
	}

	@Override
	public String toString() {
		return description;
	}
}
