package trader.common.data;

import jalrotor.Account;

/**
 * Hears the session about changes of an account's data.
 */
public interface AccountDataListener {
	void onAccountChanged(Account account);
}
