package app;

/** The account a what-if portfolio is analysed for: its id and its trading type, if one is set. */
public class AccountInfo {

	private final String accountId;
	private final String tradingType;

	public AccountInfo(String accountId, String tradingType) {
		this.accountId = accountId;
		this.tradingType = tradingType;
	}

	public String getAccountId() {
		return accountId;
	}

	/** The trading type, or null when none is set. */
	public String getTradingType() {
		return tradingType;
	}
}
