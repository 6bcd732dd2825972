package portfolio.model;

import java.util.Map;
import java.util.Set;

import jalrotor.models.Callback;
import jclient.AccountValues;

/**
 * Takes the value of one account's holdings in the model symbol into the context, under the
 * account's name. Once every account named has answered, the submitter gets the context.
 */
class AccountSubmitCallback implements Callback<AccountValues> {
	final InvestmentModel owner;
	final String account;
	final CurrencyPositionMap context;
	final Map amounts;
	final Set accountNames;
	final Callback submitter;

	AccountSubmitCallback(InvestmentModel owner, String account, CurrencyPositionMap context, Map amounts,
			Set accountNames, Callback submitter) {
		this.owner = owner;
		this.account = account;
		this.context = context;
		this.amounts = amounts;
		this.accountNames = accountNames;
		this.submitter = submitter;
	}

	@Override
	public void execute(AccountValues values) {
		if (values != null && !values.isEmpty()) {
			double total = 0;
			for (Double v : values.values()) {
				total += v.doubleValue();
			}
			context.put(account, total);
		}
		accountNames.remove(account);
		if (accountNames.isEmpty()) {
			submitter.execute(context);
		}
	}
}
