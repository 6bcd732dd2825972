package feature.clearing;

import java.util.List;

import jalrotor.def.AccountSpec;

import jattrib.attribs.Clearing;

import jfix.FixLeg;
import jfix.SecType;

/**
 * The order whose account and clearing an order window shows: the account and clearing chosen,
 * and of the order its route, legs, description, security type and whether it may be modified.
 */
public interface ClearingSource {
	AccountSpec getAccountSpec();

	String getAccountName();

	Clearing getClearing();

	String getClearingName();

	/** The router of the order, or null while it has none. */
	OrderRouter getRouter();

	boolean isSmartRouted();

	List<FixLeg> getLegs();

	String getDescription();

	SecType getSecType();

	boolean isModifiable();

	/** Takes the clearing chosen for the account. */
	void setClearing(Clearing clearing, String accountNumber, AccountSpec spec, String expiryLogin, String exchange,
			boolean clientAccount);
}
