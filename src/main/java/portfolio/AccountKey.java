package portfolio;

/**
 * The item of an account's own row in a portfolio table: the account, by its id.
 */
public class AccountKey implements PortfolioItemBase {

	private final String accountId;

	public AccountKey(String accountId) {
		this.accountId = accountId;
	}

	public String getAccountId() {
		return accountId;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AccountKey && accountId.equals(((AccountKey) o).accountId);
	}

	@Override
	public int hashCode() {
		return accountId.hashCode();
	}

	@Override
	public String toString() {
		return accountId;
	}
}
