package elrelin;

import jfix.SecType;

/**
 * One contract of a symbol lookup: its conid, symbol, exchange, description and type, and whether
 * the exchange is the contract's primary listing.
 */
public class Ticker {

	private int conid;
	private String symbol;
	private String exchange;
	private String description;
	private SecType secType = SecType.NONE;
	private boolean primary;

	/** Whether the client can show the ticker: it exists and its type is supported. */
	public static boolean isSupported(Ticker ticker) {
		return ticker != null && ticker.getDetails().isSupported();
	}

	public int getConid() {
		return conid;
	}

	public void setConid(int conid) {
		this.conid = conid;
	}

	/** The ticker's key in lookups: its conid. */
	public int getId() {
		return conid;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The security type details of the ticker. */
	public SecType getDetails() {
		return secType;
	}

	public SecType getSecType() {
		return secType;
	}

	public void setSecType(SecType secType) {
		this.secType = secType == null ? SecType.NONE : secType;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}

	@Override
	public String toString() {
		return symbol + "@" + exchange + " (" + conid + ")";
	}
}
