package trader.common;

/** Input that a settings page cannot take; its message is shown to the user. */
public class ValidationException extends TraderException {
	private final String userMessage;

	public ValidationException(String userMessage) {
		super(userMessage);
		this.userMessage = userMessage;
	}

	public String getUserMessage() {
		return userMessage;
	}
}
