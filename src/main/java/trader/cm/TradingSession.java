package trader.cm;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModel;

/** The trading session of the logged-in user: its accounts. */
public interface TradingSession {
	AccountModel getAccountModel();

	AccountSpec getAccountSpec();

	String getDefaultAccountId();
}
