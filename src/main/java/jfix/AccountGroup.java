package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * The accounts that one answer of the server covers.
 */
public class AccountGroup {

	private final List<AccountSpec> accounts;

	public AccountGroup(List<AccountSpec> accounts) {
		this.accounts = Collections.unmodifiableList(new ArrayList<AccountSpec>(accounts));
	}

	public List<AccountSpec> accounts() {
		return accounts;
	}
}
