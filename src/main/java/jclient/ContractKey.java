package jclient;

import jbasket.BasketItem;

import jfix.ContractSpec;

/**
 * A contract by its description: symbol, type, expiry, strike, right, exchange and currency.
 */
public class ContractKey implements ContractSpec {

	private final String symbol;
	private final String secType;
	private final String expiry;
	private final Double strike;
	private final char right;
	private final String exchange;
	private final String currency;

	public ContractKey() {
		this("", "", "", null, ' ', "", "");
	}

	/** The contract of a basket line. */
	public ContractKey(BasketItem item) {
		this(item.getSymbol(), item.getSecurityType(), item.getExpiry(), item.getStrike(), item.getPutOrCall() == '1' ? 'C' : item.getPutOrCall() == '0' ? 'P' : ' ',
				item.getExchange(), item.getCurrency());
	}

	public ContractKey(String symbol, String secType, String expiry, Double strike, char right, String exchange, String currency) {
		this.symbol = symbol;
		this.secType = secType;
		this.expiry = expiry;
		this.strike = strike;
		this.right = right;
		this.exchange = exchange;
		this.currency = currency;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getSecType() {
		return secType;
	}

	public String getExpiry() {
		return expiry;
	}

	public Double getStrike() {
		return strike;
	}

	public char getRight() {
		return right;
	}

	public String getExchange() {
		return exchange;
	}

	public String getCurrency() {
		return currency;
	}

	/** The id the lending rate of the contract is quoted under: its symbol. */
	public String getPrimaryId() {
		return symbol;
	}

	/** The second part of the rate id: the contract's currency. */
	public String getSecondaryId() {
		return currency;
	}

	/** The lending-rate category of the contract, from its security type. */
	public feature.evrule.RateCategory getCategory() {
		return feature.evrule.RateCategory.of(secType);
	}

	/** A combination of contracts (BAG), which a complex query resolves. */
	public boolean isComplex() {
		return "BAG".equalsIgnoreCase(secType);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ContractKey && toString().equals(o.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return symbol + " " + secType + " " + expiry + " " + (strike == null ? "" : strike) + " " + right + " " + exchange + " " + currency;
	}
}
