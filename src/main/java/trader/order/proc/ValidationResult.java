package trader.order.proc;

/** The outcome of the checks of an order before it is sent. */
public interface ValidationResult {
	/** The text that tells the user why the order failed. */
	String getMessage();
}
