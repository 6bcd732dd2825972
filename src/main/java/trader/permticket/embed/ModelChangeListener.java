package trader.permticket.embed;

/** Told of the events of an order ticket's state. */
public interface ModelChangeListener {
	void onTicketEvent(TicketEvent event);
}
