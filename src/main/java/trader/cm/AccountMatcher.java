package trader.cm;

import jalrotor.def.AccountSpec;

/**
 * Tells whether an account passes the account filter of the session.
 */
public final class AccountMatcher {

	private AccountMatcher() {
	}

	/**
	 * No filter, or the all-accounts filter, passes every account; otherwise the account must be
	 * the one the filter names, or belong to the group it names.
	 */
	public static boolean matches(String filter, AccountSpec account) {
		if (filter == null || filter.trim().length() == 0 || AccountSpec.ALL.getId().equalsIgnoreCase(filter.trim())) {
			return true;
		}
		if (AccountSpec.isEmpty(account)) {
			return false;
		}
		String name = filter.trim();
		return name.equals(account.getAccountId()) || name.equals(account.getGroup());
	}
}
