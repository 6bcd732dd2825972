package portfolio.model;

import java.util.ArrayList;
import java.util.Set;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jfix.AccountLimits;
import jutils.ChartUtils;

/**
 * Takes one account's position snapshot into the sizers. When the last of the selected accounts
 * has answered, each sizer's ratio goes into the context under its contract id, and the context
 * to the completion.
 */
class AccountLimitsCallback implements Callback<AccountLimits> {
	final InvestmentModel owner;
	final AccountSpec account;
	final Set selectedAccounts;
	final ArrayList positions;
	final ConidRatioMap context;
	final Callback onComplete;

	AccountLimitsCallback(InvestmentModel owner, AccountSpec account, Set selectedAccounts, ArrayList positions,
			ConidRatioMap context, Callback onComplete) {
		this.owner = owner;
		this.account = account;
		this.selectedAccounts = selectedAccounts;
		this.positions = positions;
		this.context = context;
		this.onComplete = onComplete;
	}

	@Override
	public void execute(AccountLimits snapshot) {
		if (snapshot == null) {
			ChartUtils.warn("I" + owner.getId() + " no positions for " + account);
		} else {
			for (Object sizer : positions) {
				((ContractSizer) sizer).update(snapshot);
			}
		}
		selectedAccounts.remove(account);
		if (!selectedAccounts.isEmpty()) {
			return;
		}
		for (Object o : positions) {
			ContractSizer sizer = (ContractSizer) o;
			context.put(sizer.conid, sizer.computeRatio());
		}
		onComplete.execute(context);
	}
}
