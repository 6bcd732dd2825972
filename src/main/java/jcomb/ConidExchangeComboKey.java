package jcomb;

import jclient.Article;

import jfix.ConidExchangePair;
import jfix.SecType;

/**
 * The key of a combination's market data: the conid and exchange, with the combination's
 * definition, so that combinations with the same legs share one key.
 */
public class ConidExchangeComboKey extends ConidExchangePair {

	private final String definition;

	public ConidExchangeComboKey(Article combo) {
		super(combo.getConid(), combo.getExchange());
		this.definition = String.valueOf(combo.getCombo());
	}

	public ConidExchangeComboKey(int conid, String exchange, String comboLegs, String underlying, String currency,
			SecType secType, String multiplier, String expiry, double strike, String tradingClass, String right,
			Object extra) {
		super(conid, exchange);
		this.definition = comboLegs + "|" + underlying + "|" + currency + "|" + secType + "|" + multiplier + "|" + expiry
				+ "|" + strike + "|" + tradingClass + "|" + right;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && o instanceof ConidExchangeComboKey && ((ConidExchangeComboKey) o).definition.equals(definition);
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 31 + definition.hashCode();
	}

	@Override
	public String toString() {
		return super.toString() + " " + definition;
	}
}
