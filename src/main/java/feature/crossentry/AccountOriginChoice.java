package feature.crossentry;

import javax.swing.JComboBox;

import jalrotor.def.AccountSpec;

import jclient.Order;

import veldaren.plaf.AccountSelector;

/**
 * The account and origin choice of a cross entry order: the account selector and the origin box,
 * the account chosen last, and the order the choice is applied to. Its account, origin and
 * selection listeners call back into it.
 */
class AccountOriginChoice {
	private final AccountSelector selector;
	private final JComboBox<String> origins;
	private final Order order;
	private AccountSpec selection = AccountSpec.NONE;

	AccountOriginChoice(AccountSelector selector, JComboBox<String> origins, Order order) {
		this.selector = selector;
		this.origins = origins;
		this.order = order;
	}

	/** The account chosen in the selector becomes the order's account. */
	void onAccountChanged() {
		selection = selector.getAccountSpec();
		applySelection(order);
	}

	/** The origin chosen in the box becomes the order's origin. */
	void onOriginChanged() {
		Object origin = origins.getSelectedItem();
		if (origin != null) {
			order.setOrigin(origin.toString());
		}
	}

	/** Gives the target order the account chosen last. */
	void applySelection(Order target) {
		if (!AccountSpec.isEmpty(selection)) {
			target.setAccountSpec(selection);
		}
	}

	static AccountSpec getAccount(AccountOriginChoice owner) {
		return owner.selection;
	}

	static AccountSpec getSelection(AccountOriginChoice owner) {
		return owner.selection;
	}

	static AccountSelector getSelector(AccountOriginChoice owner) {
		return owner.selector;
	}

	static Order getSelectionTarget(AccountOriginChoice owner) {
		return owner.order;
	}
}
