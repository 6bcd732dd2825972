package trader.permticket.flowline;

/** The kind of order editor a flow line serves. */
public enum FlowLineOrderEditorFlavour {
	CROSS_ALLOCATION, EXTENDED_ORDER_ENTRY
}
