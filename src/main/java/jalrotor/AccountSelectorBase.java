package jalrotor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComboBox;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

/**
 * A combo box of the user's accounts: all accounts first, then the session's account, the
 * accounts of the advisor's groups and the accounts the server named. A subclass says which
 * account an entry stands for; it is told of each entry chosen, and of each change of the account
 * chosen.
 */
public abstract class AccountSelectorBase extends JComboBox {

	private AccountSpec lastAccount;

	protected AccountSelectorBase() {
		addItem(new AccountComboItem(AccountSpec.ALL.getId()));
		Set<String> ids = new LinkedHashSet<String>();
		String current = AppContext.getInstance().getAccountCode();
		if (current != null && current.length() > 0) {
			ids.add(current);
		}
		ids.addAll(AppContext.getInstance().getAccountSettings().getGroupAccountMap().keySet());
		ids.addAll(AppContext.getInstance().getAccountGroups().getMembers(AccountSpec.ALL.getAccountId()));
		for (String id : ids) {
			addItem(new AccountComboItem(new AccountNode(new AccountSpec(id))));
		}
		setSelectedIndex(-1);
		addItemListener(new SelectionListener());
	}

	/** The account that the chosen entry stands for. */
	public abstract AccountSpec getAccountSpec();

	protected abstract void onItemChanged(AccountComboItem item);

	protected abstract void onAccountChanged(AccountEvent change);

	@Override
	public AccountComboItem getSelectedItem() {
		return (AccountComboItem) super.getSelectedItem();
	}

	/** Chooses the entry of the account; an empty spec clears the choice. */
	public void select(AccountSpec spec) {
		if (AccountSpec.isEmpty(spec)) {
			setSelectedIndex(-1);
			return;
		}
		for (int i = 0; i < getItemCount(); i++) {
			if (((AccountComboItem) getItemAt(i)).matches(spec)) {
				setSelectedIndex(i);
				return;
			}
		}
	}

	private class SelectionListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() != ItemEvent.SELECTED) {
				return;
			}
			onItemChanged(getSelectedItem());
			AccountSpec account = getAccountSpec();
			if (!account.equals(lastAccount)) {
				lastAccount = account;
				onAccountChanged(new AccountEvent(AccountSelectorBase.this));
			}
		}
	}
}
