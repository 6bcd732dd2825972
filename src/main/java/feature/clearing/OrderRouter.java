package feature.clearing;

import jattrib.attribs.Clearing;

/**
 * Routes orders to the accounts that clear them.
 */
public interface OrderRouter {

	/** The account that clears for the account with the clearing and allocation, or null. */
	ClearingAccount findClearingAccount(String account, Clearing clearing, String allocation);
}
