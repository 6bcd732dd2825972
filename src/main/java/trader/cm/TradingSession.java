package trader.cm;

import jalrotor.AccountListener;
import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModel;

/** The trading session of the logged-in user: its accounts. */
public interface TradingSession {
	AccountModel getAccountModel();

	AccountSpec getAccountSpec();

	String getDefaultAccountId();

	/** Whether the session is logged in and can trade. */
	boolean isActive();

	/** Listens for the changes of the session's accounts. */
	void addAccountListener(AccountListener listener);

	void removeAccountListener(AccountListener listener);
}
