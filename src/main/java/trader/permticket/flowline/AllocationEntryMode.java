package trader.permticket.flowline;

import jcolumn.Layout;
import jcolumn.Layouts;

/** Whether an order line takes allocations, as for an advisor's accounts. */
public enum AllocationEntryMode {
	NONE, FA;

	/** The columns of the flow line in this mode: with the allocation columns in FA mode. */
	public Layout layout() {
		return (this == FA ? Layouts.CROSS_ALLOCATION : Layouts.EXTENDED_ENTRY).create();
	}
}
