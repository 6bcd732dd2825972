package feature.details.common;

import trader.permticket.flowline.AllocationEntryMode;

/**
 * The entry settings that the order tickets share: whether an order is confirmed before it is
 * sent, and whether its lines take allocations.
 */
public class OrderSettings {
	private final boolean confirmationEnabled;
	private final AllocationEntryMode allocationEntryMode;

	public OrderSettings(boolean confirmationEnabled, AllocationEntryMode allocationEntryMode) {
		this.confirmationEnabled = confirmationEnabled;
		this.allocationEntryMode = allocationEntryMode;
	}

	public boolean isConfirmationEnabled() {
		return confirmationEnabled;
	}

	public AllocationEntryMode getAllocationEntryMode() {
		return allocationEntryMode;
	}
}
