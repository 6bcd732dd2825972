package jfix;

/**
 * A security definition query, filled in field by field: the contract that a symbol has on an
 * exchange, by type, or by contract id (0: any).
 */
public class ContractQuery implements ContractSpec {

	private String symbol;
	private String exchange;
	private SecType secType;
	private int conId;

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

	public String getSecType() {
		return secType == null ? "" : secType.getCode();
	}

	public void setSecType(SecType secType) {
		this.secType = secType;
	}

	public void setConId(int conId) {
		this.conId = conId;
	}

	public String getExpiry() {
		return "";
	}

	public Double getStrike() {
		return null;
	}

	public char getRight() {
		return ' ';
	}

	public String getCurrency() {
		return "";
	}
}
