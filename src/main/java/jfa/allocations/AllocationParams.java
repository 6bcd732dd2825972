package jfa.allocations;

import jalrotor.def.AccountSpec;

/**
 * Where an order is allocated: the account (or group) that takes it.
 */
public class AllocationParams {

	private AccountSpec account;

	public static boolean isEmpty(AllocationParams params) {
		return params == null || !params.hasAllocations();
	}

	public AccountSpec getAccount() {
		return account;
	}

	public void setAccount(AccountSpec account) {
		this.account = account;
	}

	public void copyFrom(AllocationParams other) {
		account = other == null ? null : other.account;
	}

	public boolean hasAllocations() {
		return account != null;
	}
}
