package trader.order.entry;

/** What the order dialog does with the order it shows: send it, or accept it without sending. */
public enum OrderDialog$Action {
	TRANSMIT, ACCEPT
}
