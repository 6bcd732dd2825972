package portfolio.model;

import feature.configure.AccountEntry;
import jalrotor.def.AccountSpec;
import jclient.AccountSpecSource;

/** Names the core holdings of an account that the transfer wizard loads. */
class CoreAccountSelection implements AccountSpecSource {
	final PositionsTransferWizard owner;
	final AccountEntry account;

	CoreAccountSelection(PositionsTransferWizard owner, AccountEntry account) {
		this.owner = owner;
		this.account = account;
	}

	@Override
	public boolean isDynamic() {
		return false;
	}

	@Override
	public AccountSpec getAccountSpec() {
		return new AccountSpec(account.getAccountId(), "Core");
	}
}
