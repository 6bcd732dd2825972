package trader.configuration.data;

/**
 * The options of an order ticket's settings: whether the ticket follows the contract selected
 * in other windows.
 */
public interface OrderTicketOptions {
	boolean getUseFollowMe();
}
