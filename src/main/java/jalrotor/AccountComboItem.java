package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * An entry of an account selector: an account, a group of accounts, or all accounts. It shows
 * as its value does.
 */
public class AccountComboItem {

	private final Object value;

	public AccountComboItem(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	/** Whether the entry is the one for the account: its account, or the account it names. */
	boolean matches(AccountSpec spec) {
		if (value instanceof AccountNode) {
			return spec.equals(((AccountNode) value).getAccount());
		}
		return String.valueOf(value).equals(spec.getId());
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
