package trader.order;

/**
 * The account an order is placed for, as the order entry names it.
 */
public class OrderAccount {
	private final String accountId;

	public OrderAccount(String accountId) {
		this.accountId = accountId;
	}

	public String getAccountId() {
		return accountId;
	}

	@Override
	public String toString() {
		return accountId;
	}
}
