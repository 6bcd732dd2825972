package jclient;

import jalrotor.def.AccountSpec;
import jfa.groups.ListOfAccts;

/** The accounts of the user: those the server named in its account data. */
public class AccountStore {

	public ListOfAccts getAllAccounts() {
		ListOfAccts accounts = new ListOfAccts();
		accounts.addAll(AppContext.getInstance().getAccountGroups().getMembers(AccountSpec.ALL.getAccountId()));
		return accounts;
	}
}
