package jfix;

import jalrotor.AccountRecord;
import jalrotor.def.AccountSpec;

/**
 * One key/value pair of an account message, with its currency, as the parser collects it. The memo
 * and its length come along with the pair but are not part of the record.
 */
class AccountEntry {

	private final String key;

	private final String currency;

	private String value;

	AccountEntry(String key, String currency, String memoLength, String memo, String value) {
		this.key = key;
		this.currency = currency;
		this.value = value;
	}

	void setValue(String value) {
		this.value = value;
	}

	/** The record of the pair for the account. */
	AccountRecord toRecord(AccountSpec account, String ownerCode) {
		return new AccountRecord(account, key, currency, value);
	}
}
