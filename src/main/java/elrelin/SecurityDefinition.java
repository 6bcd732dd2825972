package elrelin;

import java.util.List;

import jfix.PutCallCodes;
import jfix.SecType;

/**
 * The definition of one contract as the portfolio views read it: conid, company, type, expiry,
 * strike and underlying symbol.
 */
public class SecurityDefinition {

	private final int conid;
	private final int companyId;
	private final SecType secType;
	private final String expiry;
	private final double strike;
	private final String underlyingSymbol;
	private char rightCode = PutCallCodes.NONE;
	private List<ComponentDefinition> components;
	private LegList legs;

	public SecurityDefinition(int conid, int companyId, SecType secType, String expiry, double strike,
			String underlyingSymbol) {
		this.conid = conid;
		this.companyId = companyId;
		this.secType = secType;
		this.expiry = expiry;
		this.strike = strike;
		this.underlyingSymbol = underlyingSymbol;
	}

	public int getConid() {
		return conid;
	}

	public int getCompanyId() {
		return companyId;
	}

	public SecType getSecType() {
		return secType;
	}

	/** Whether the contract is a cash currency. */
	public boolean isCash() {
		return secType != null && secType.isCash();
	}

	public String getExpiry() {
		return expiry;
	}

	public double getStrike() {
		return strike;
	}

	/** The strike as a number for sorting and searching: the same value as getStrike. */
	public double getStrikeValue() {
		return strike;
	}

	public String getUnderlyingSymbol() {
		return underlyingSymbol;
	}

	/** The contract's symbol: the symbol it was made with. */
	public String getSymbol() {
		return underlyingSymbol;
	}

	/** The option right as its FIX code: 0 put, 1 call, 2 none. */
	public char getRightCode() {
		return rightCode;
	}

	/** Takes the option right, as a letter (P/C) or a FIX code. */
	public void setRight(char right) {
		rightCode = PutCallCodes.toCode(right);
	}

	/** The underlying, as a ticker of its symbol. */
	public Ticker getUnderlying() {
		Ticker underlying = new Ticker();
		underlying.setSymbol(underlyingSymbol);
		return underlying;
	}

	/** A line that sums the contract up: underlying, expiry, strike (when it has one) and type. */
	public String getSummary() {
		StringBuilder b = new StringBuilder(underlyingSymbol == null ? "" : underlyingSymbol);
		if (expiry != null && expiry.length() > 0) {
			b.append(' ').append(expiry);
		}
		if (strike > 0) {
			b.append(' ').append(strike);
		}
		return b.append(' ').append(secType).toString();
	}

	/** The components of a composite contract; null for a single contract. */
	public List<ComponentDefinition> getComponents() {
		return components;
	}

	/** The legs of a combo; null for a single contract. */
	public LegList getLegs() {
		return legs;
	}

}
