package trader.permticket;

/** What the persistent order ticket windows ask of the orders they take. */
public class PersistentOrderTicketWindowFactory {

	/** The states of the orders that a ticket takes: inactive orders only, or any order. */
	public enum OrderStateRequirements {
		INACTIVE, ANY
	}
}
