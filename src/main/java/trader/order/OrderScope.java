package trader.order;

/**
 * The orders that a hotkey handler acts on; DEFAULT is the orders of the window's own contract.
 */
public enum OrderScope {
	DEFAULT
}
