package trader.common;

/** A step of the trader that could not be done; the message is shown to the user. */
public class TraderException extends Exception {
	public TraderException(String message) {
		super(message);
	}
}
