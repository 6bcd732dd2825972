package feature.messages;

/**
 * Messages of the chart and analysis windows.
 */
public final class MessageCatalog {

	public static final MessageBundle NO_EXPIRATION = new MessageBundle(200, MessageBundle.OK, null);

	private MessageCatalog() {
	}
}
