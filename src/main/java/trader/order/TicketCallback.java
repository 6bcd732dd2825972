package trader.order;

/** Hears what becomes of an order that was handed to an order ticket. */
public interface TicketCallback {
}
