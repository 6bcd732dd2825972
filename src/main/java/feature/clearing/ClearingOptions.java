package feature.clearing;

import feature.clearing.profiles.ClearingProfile;

/**
 * Which of the clearing fields an order window shows and lets the user edit.
 */
public interface ClearingOptions {
	boolean isCrossEntry();

	boolean showAccount();

	boolean showAllocation();

	boolean showGiveUp();

	boolean showOpenClose();

	boolean showClearing();

	boolean showShortSale();

	boolean showLocate();

	boolean showCustomerType();

	boolean isAccountEditable();

	boolean isClearingEditable();

	boolean allowsAwayClearing();

	/** The clearing profiles offered, or null when none are. */
	ClearingProfile[] getProfiles();
}
