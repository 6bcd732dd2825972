/*
 * Supplies account and clearing settings for a cross-entry ticket by acting as both the
 * ClearingSource and the ClearingOptions. Order-derived values (router, smart routing, legs,
 * description, security type, modifiability) are delegated to the OrderContext taken from the view
 * at construction, while account and clearing are held locally. The option flags decide the
 * clearing UI: account and clearing are shown and editable, and allocation, give-up, open/close,
 * short sale, locate and customer type are hidden. applyAwayClearing picks a clearing from the
 * global settings and the owner's selected account.
 */
package feature.crossentry;

import feature.clearing.ClearingOptions;
import feature.clearing.ClearingSource;
import feature.clearing.OrderContext;
import feature.clearing.OrderRouter;
import feature.clearing.profiles.ClearingProfile;

import jalrotor.def.AccountSpec;

import jattrib.attribs.Clearing;

import java.util.List;

import jclient.Order;

import jfix.FixLeg;
import jfix.SecType;

import jutils.ChartUtils;

class CrossClearingState implements ClearingSource, ClearingOptions {
	final AccountOriginChoice owner;

	CrossClearingState(AccountOriginChoice owner, CrossEntryState view) {
		super();
		this.owner = owner;

		this.account = AccountSpec.NONE;
		this.clearing = Clearing.DEFAULT;
		// Captured once at construction, and every order-derived getter below reads through this
		// same object.
		this.clearingSource = view.getOrder();
	}

	private final OrderContext clearingSource;

	private AccountSpec account;
	private String accountName;

	private Clearing clearing;
	private String clearingName;

	@Override
	public AccountSpec getAccountSpec() {
		return account;
	}

	@Override
	public String getAccountName() {
		return accountName;
	}

	@Override
	public Clearing getClearing() {
		return clearing;
	}

	@Override
	public String getClearingName() {
		return clearingName;
	}

	@Override
	public OrderRouter getRouter() {
		return clearingSource.getRouter();
	}

	@Override
	public boolean isSmartRouted() {
		return clearingSource.isSmartRouted();
	}

	@Override
	public List<FixLeg> getLegs() {
		return clearingSource.getLegs();
	}

	@Override
	public String getDescription() {
		return clearingSource.getDescription();
	}

	@Override
	public SecType getSecType() {
		return clearingSource.getSecType();
	}

	@Override
	public boolean isModifiable() {
		return clearingSource.isModifiable();
	}

	@Override
	public boolean isCrossEntry() {
		return true;
	}

	@Override
	public boolean showAccount() {
		return true;
	}

	@Override
	public boolean showAllocation() {
		return false;
	}

	@Override
	public boolean showGiveUp() {
		return false;
	}

	@Override
	public boolean showOpenClose() {
		return false;
	}

	@Override
	public boolean showClearing() {
		return true;
	}

	@Override
	public boolean showShortSale() {
		return false;
	}

	@Override
	public boolean showLocate() {
		return false;
	}

	@Override
	public boolean showCustomerType() {
		return false;
	}

	@Override
	public boolean isAccountEditable() {
		return true;
	}

	@Override
	public boolean isClearingEditable() {
		return true;
	}

	@Override
	public boolean allowsAwayClearing() {
		return true;
	}

	@Override
	public ClearingProfile[] getProfiles() {
		// No clearing profiles are offered, and callers receive null rather than an empty array.
		return null;
	}

	@Override
	public void setClearing(Clearing clearing, String accountNumber, AccountSpec spec,
			String expiryLogin, String exchange, boolean clientAccount) {
	}

	/**
	 * There are three cases. Without IB clearing support, the clearing becomes "Away" under the
	 * given account name. A proprietary account, judged from the owner's current account text,
	 * gets "IB". Otherwise an existing away clearing is kept, and any other clearing becomes an
	 * unnamed "Away".
	 */
	public void applyAwayClearing(String accountName) {
		if (!CrossEntryController.settings()
				.supportsIbClearing()) {
			clearing = Clearing.of(accountName, "Away");
			return;
		}

		boolean isProp = Order.isProprietaryAccount(ChartUtils.toText(AccountOriginChoice.getAccount(owner)));

		if (isProp) {
			clearing = Clearing.of(null, "IB");
			return;
		}

		boolean isAway = getClearing().isAway();

		// Returning here keeps the current away clearing object, including whatever name it
		// carries.
		if (isAway)
			return;

		this.clearing = Clearing.of(null, "Away");
	}
}
