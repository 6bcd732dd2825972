package jfix;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import jalrotor.AccountRecord;
import jalrotor.def.AccountSpec;
import jalrotor.models.ResultCallback;

import jclient.AppContext;

import org.junit.Test;

/**
 * Account loading: the account router subscribes (AccountSubscription, no account named: all the
 * user's accounts), and the values the stand-in server sends are read (AccountSpecParser) into the
 * accounts' snapshot, one net liquidation value per account.
 */
public class AccountSubscriptionTest {

	@Test
	public void subscribedAccountsArriveWithTheirValues() throws Exception {
		AppContext context = StandInLogin.login();
		context.getPositionService().getRouter().updateAccounts(Collections.singletonList(new AccountSpec("")), new ResultCallback<Boolean>() {
			public void execute(Boolean loaded) {
			}
		});
		Map<String, String> netLiquidation = new TreeMap<String, String>();
		for (long end = System.currentTimeMillis() + 30000; netLiquidation.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(100)) {
			for (AccountRecord record : context.accountData().getAccounts().current().toArray()) {
				if (record.getKey().equals("NetLiquidation")) {
					netLiquidation.put(record.getAccount().getAccountId(), record.getValue() + " " + record.getCurrency());
				}
			}
		}
		assertEquals("[100000 USD, 25000 USD]", netLiquidation.values().toString());
	}
}
