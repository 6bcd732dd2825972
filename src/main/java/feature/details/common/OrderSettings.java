package feature.details.common;

import trader.order.entry.OrderDialog;
import trader.permticket.flowline.AllocationEntryMode;

/**
 * The entry settings that the order tickets share: whether an order is confirmed before it is
 * sent, and whether its lines take allocations.
 */
public class OrderSettings {
	private final boolean confirmationEnabled;
	private final AllocationEntryMode allocationEntryMode;
	private final OrderDialog orderDialog = new OrderDialog();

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

	/** The dialog that shows an order before it is sent, while confirmation is on. */
	public OrderDialog getOrderDialog() {
		return orderDialog;
	}
}
