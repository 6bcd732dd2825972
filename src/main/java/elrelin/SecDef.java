package elrelin;

/**
 * A full security definition: the ticker fields and the contract details an order or a chain needs.
 */
public class SecDef extends Ticker {

	private String expiry;
	private double strike;
	private char right;
	private String multiplier;
	private String priceMultiplier;
	private String currency;
	private String localSymbol;
	private String tradingClass;
	private String primaryExchange;
	private String issuerId;
	private String validExchanges;
	private Object secIds;
	private int underlyingConid;
	private int maturityLength;
	private double strikeInUnderlyingCurrency = Double.MAX_VALUE;
	private double minTick;
	private double factor;

	/** True for null and for a definition without a conid. */
	public static boolean isEmpty(SecDef def) {
		return def == null || def.getConid() == 0;
	}

	/** The smallest step of the contract's price; 0 when the server gave none. */
	public double getMinTick() {
		return minTick;
	}

	public void setMinTick(double minTick) {
		this.minTick = minTick;
	}

	/** A bond's factor: the part of its principal still outstanding; 0 when the server gave none. */
	public double getFactor() {
		return factor;
	}

	public void setFactor(double factor) {
		this.factor = factor;
	}

	public String getExpiry() {
		return expiry;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	public double getStrike() {
		return strike;
	}

	public void setStrike(double strike) {
		this.strike = strike;
	}

	public char getRight() {
		return right;
	}

	public void setRight(char right) {
		this.right = right;
	}

	public String getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(String multiplier) {
		this.multiplier = multiplier;
	}

	public void setPriceMultiplier(String priceMultiplier) {
		this.priceMultiplier = priceMultiplier;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getLocalSymbol() {
		return localSymbol;
	}

	public void setLocalSymbol(String localSymbol) {
		this.localSymbol = localSymbol;
	}

	public String getTradingClass() {
		return tradingClass;
	}

	public void setTradingClass(String tradingClass) {
		this.tradingClass = tradingClass;
	}

	public void setPrimaryExchange(String primaryExchange) {
		this.primaryExchange = primaryExchange;
	}

	public void setIssuerId(String issuerId) {
		this.issuerId = issuerId;
	}

	/** The exchanges the contract trades on, comma separated. */
	public String getValidExchanges() {
		return validExchanges;
	}

	public void setValidExchanges(String validExchanges) {
		this.validExchanges = validExchanges;
	}

	public void setSecIds(Object secIds) {
		this.secIds = secIds;
	}

	public int getUnderlyingConid() {
		return underlyingConid;
	}

	public void setUnderlyingConid(int underlyingConid) {
		this.underlyingConid = underlyingConid;
	}

	/** The number of months to maturity, for currency crosses. */
	public int getMaturityLength() {
		return maturityLength;
	}

	/** The strike in the underlying's currency; Double.MAX_VALUE while unknown. */
	public double getStrikeInUnderlyingCurrency() {
		return strikeInUnderlyingCurrency;
	}

}
