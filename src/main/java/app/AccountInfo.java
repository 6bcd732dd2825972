package app;

/** The account a what-if portfolio is analysed for: its id, base currency and trading type, if one is set. */
public class AccountInfo {

	private final String accountId;
	private final String tradingType;
	private final String baseCurrency;

	public AccountInfo(String accountId, String tradingType, String baseCurrency) {
		this.accountId = accountId;
		this.tradingType = tradingType;
		this.baseCurrency = baseCurrency;
	}

	/** The base currency, or null when none is known. */
	public String getBaseCurrency() {
		return baseCurrency;
	}

	public String getAccountId() {
		return accountId;
	}

	/** The trading type, or null when none is set. */
	public String getTradingType() {
		return tradingType;
	}
}
