/*
 * Holds one account description, built by getDefault from the app context's current account id
 * and, when an account object exists, its base currency; the instance only hands it back.
 */
package jalrotor.models;

import app.AccountInfo;

import jclient.Account;
import jclient.AppContext;

/**
 * The account a new what-if portfolio is analysed for.
 */
public final class AccountModels {

	private final AccountInfo account;

	private AccountModels(AccountInfo account) {
		this.account = account;
	}

	/** The session's account. */
	public static AccountModels getDefault() {
		AppContext context = AppContext.getInstance();
		Account account = context.getAccount();
		// With no account object the currency stays null rather than failing; the middle argument
		// is always null.
		return new AccountModels(new AccountInfo(context.getAccountId(), null, account == null ? null : account.getBaseCurrency()));
	}

	public AccountInfo getAccountInfo() {
		return account;
	}
}
