package portfolio;

import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import portfolio.model.AccountModel;

/**
 * Takes one account's holdings in its model into the task's models; the last of the accounts to
 * answer hands them to the context.
 */
class AccountModelCallback implements Callback<AccountModel> {
	final LoadAccountModelsTask owner;
	final AccountSpec account;
	final AtomicInteger pending;

	AccountModelCallback(LoadAccountModelsTask owner, AccountSpec account, AtomicInteger pending) {
		this.owner = owner;
		this.account = account;
		this.pending = pending;
	}

	@Override
	public void execute(AccountModel model) {
		if (model != null) {
			owner.models.put(account, model);
		}
		if (pending.decrementAndGet() == 0) {
			owner.owner.onModelsLoaded(owner.models);
		}
	}
}
