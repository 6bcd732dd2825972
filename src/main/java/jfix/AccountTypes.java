package jfix;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Kinds of account by their type (the letter prefix of the account code): the securities
 * lending accounts, and among them the pool accounts that lend for many owners.
 */
public final class AccountTypes {

	private static final Set<String> LENDING_TYPES = new HashSet<String>(Arrays.asList("SL", "SLP"));

	private static final Set<String> POOL_TYPES = new HashSet<String>(Arrays.asList("SLP"));

	private AccountTypes() {
	}

	public static boolean isLendingType(String type) {
		return LENDING_TYPES.contains(type);
	}

	public static boolean isPoolType(String type) {
		return POOL_TYPES.contains(type);
	}
}
