package jfix;

/**
 * What a request for a contract's definitions names: the symbol, the security type and the
 * exchange, and the contract id when it is known (0 when not). Requests are kept under it, so
 * equal descriptors name the same request.
 */
public final class ContractDescriptor {

	private final String symbol;
	private final SecType secType;
	private final String exchange;
	private final int conid;

	private ContractDescriptor(String symbol, SecType secType, String exchange, int conid) {
		this.symbol = symbol == null ? "" : symbol;
		this.secType = secType == null ? SecType.NONE : secType;
		this.exchange = exchange == null ? "" : exchange;
		this.conid = conid;
	}

	public static ContractDescriptor create(String symbol, SecType secType, String exchange, int conid) {
		return new ContractDescriptor(symbol, secType, exchange, conid);
	}

	public String getSymbol() {
		return symbol;
	}

	public SecType getSecType() {
		return secType;
	}

	public int getConid() {
		return conid;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ContractDescriptor)) {
			return false;
		}
		ContractDescriptor other = (ContractDescriptor) obj;
		return conid == other.conid && symbol.equals(other.symbol) && secType.equals(other.secType) && exchange.equals(other.exchange);
	}

	@Override
	public int hashCode() {
		return ((symbol.hashCode() * 31 + secType.hashCode()) * 31 + exchange.hashCode()) * 31 + conid;
	}

	@Override
	public String toString() {
		return symbol + " " + secType + (exchange.length() == 0 ? "" : "@" + exchange) + (conid == 0 ? "" : " #" + conid);
	}
}
