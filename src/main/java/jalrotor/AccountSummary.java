package jalrotor;

/**
 * The summary of an account in one currency, as a line of the account's totals.
 */
public class AccountSummary implements AccountInfo {

	private final String accountId;
	private final String currency;
	private final boolean open;

	public AccountSummary(String accountId, String currency, boolean open) {
		this.accountId = accountId;
		this.currency = currency;
		this.open = open;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getCurrency() {
		return currency;
	}

	public boolean isOpen() {
		return open;
	}
}
