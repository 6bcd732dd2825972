package feature.messages;

/**
 * Messages of the chart and analysis windows.
 */
public final class MessageCatalog {

	public static final MessageBundle NO_EXPIRATION = new MessageBundle(200, MessageBundle.OK, null);

	private MessageCatalog() {
	}

	/** The message of the reason (a text key or a text) in the user's language. */
	public static ji18n.messages.Message resolve(String reason) {
		return new ji18n.messages.Message(reason == null ? "" : ji18n.Language.translate(reason));
	}
}
