package jalrotor;

import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * The accounts as they stand after a change.
 */
public class AccountsEvent {
	private final List<AccountSpec> accounts;

	public AccountsEvent(List<AccountSpec> accounts) {
		this.accounts = accounts;
	}

	public List<AccountSpec> getAccounts() {
		return accounts;
	}
}
