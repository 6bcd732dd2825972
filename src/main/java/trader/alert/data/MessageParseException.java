package trader.alert.data;

/**
 * A message text that could not be read: a field that is not "tag=value" with a numeric tag.
 */
public class MessageParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public MessageParseException(String message) {
		super(message);
	}
}
