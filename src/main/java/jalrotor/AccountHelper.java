package jalrotor;

import jfix.AccountInfo;
import jfix.FieldReader;

/**
 * Builds accounts from the fields of account messages.
 */
public final class AccountHelper {

	private AccountHelper() {
	}

	/** The account that the message's fields describe. */
	public static AccountInfo create(FieldReader fields) {
		return new AccountInfo(fields);
	}
}
