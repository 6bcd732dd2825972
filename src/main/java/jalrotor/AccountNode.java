package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * One account as an entry of an account selector.
 */
public class AccountNode {

	private final AccountSpec account;

	public AccountNode(AccountSpec account) {
		this.account = account;
	}

	public AccountSpec getAccount() {
		return account;
	}

	@Override
	public String toString() {
		return account.getDisplayName();
	}
}
