package jalrotor;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

/**
 * A combo box of the user's accounts that starts on the given account. When it tracks the
 * selection, the account chosen in it becomes the account the client has selected.
 */
public class AccountSelector extends AccountSelectorBase {
	private final boolean tracksSelection;

	public AccountSelector(AccountSpec selected, boolean tracksSelection) {
		this.tracksSelection = tracksSelection;
		select(selected);
	}

	/** The account of the chosen entry; null when none is chosen. */
	@Override
	public AccountSpec getAccountSpec() {
		AccountComboItem item = getSelectedItem();
		if (item == null) {
			return null;
		}
		return item.getValue() instanceof AccountNode ? ((AccountNode) item.getValue()).getAccount() : new AccountSpec(String.valueOf(item.getValue()));
	}

	@Override
	protected void onItemChanged(AccountComboItem item) {
	}

	@Override
	protected void onAccountChanged(AccountEvent change) {
		if (tracksSelection) {
			AppContext.getInstance().setSelectedAccount(getAccountSpec());
		}
	}
}
