package trader.order;

/** A window in which the user enters an order. */
public interface OrderTicket {
}
