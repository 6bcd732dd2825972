package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * One entry of an account summary (a key, its currency and value for one account), as parsed from
 * an account message.
 */
public class AccountRecord {

	private final AccountSpec account;
	private final String key;
	private final String currency;
	private final String value;

	public AccountRecord(AccountSpec account, String key, String currency, String value) {
		this.account = account;
		this.key = key;
		this.currency = currency;
		this.value = value;
	}

	public AccountSpec getAccount() {
		return account;
	}

	public String getKey() {
		return key;
	}

	public String getCurrency() {
		return currency;
	}

	/** The value as the message gave it. */
	public String getValue() {
		return value;
	}
}
