package trader.permticket.embed;

/** The events of a persistent order ticket. */
public enum PersistentOrderTicketEvent$Type {
	ORDER, BEFORE_ORDER_TRANSMIT, ORDER_BEING_TRANSMITTED, EXTENDED_POPUP_REQUEST
}
