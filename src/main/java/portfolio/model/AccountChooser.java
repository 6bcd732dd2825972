package portfolio.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jalrotor.def.AccountSpec;
import jclient.AccountChoice;
import jclient.Settings;

/** Offers the accounts of an investment for choosing, preselected as the settings say. */
class AccountChooser {
	final Settings settings;

	AccountChooser(Settings settings) {
		this.settings = settings;
	}

	List<AccountChoice> choices(Collection<AccountSpec> accounts) {
		List<AccountChoice> choices = new ArrayList<AccountChoice>();
		for (AccountSpec account : accounts) {
			choices.add(new SelectableAccount(this, account));
		}
		return choices;
	}
}
