package trader.permticket.embed;

/** The events of a persistent order ticket. */
public enum PersistentOrderTicketEvent$Type {
	ORDER, ORDER_STATUS, CONTRACT, ORDER_ENTRY_MODE, ONE_SIDED_ACTION, BUTTON_CONFIG, HALTED_TRIGGERED,
	BEFORE_ORDER_TRANSMIT, ORDER_BEING_TRANSMITTED, EXTENDED_POPUP_REQUEST
}
