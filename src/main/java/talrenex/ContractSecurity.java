package talrenex;

import app.Security;

import jalrotor.def.AccountSpec;

import jclient.Article;

/**
 * The contract of an account's trades, as their position values it.
 */
class ContractSecurity implements Security {

	private final Article contract;
	private final AccountSpec account;

	ContractSecurity(Article contract, AccountSpec account) {
		this.contract = contract;
		this.account = account;
	}

	public Article getContract() {
		return contract;
	}

	public String getAccountId() {
		return account.getAccountId();
	}

	public int getConid() {
		return contract.getConid();
	}
}
