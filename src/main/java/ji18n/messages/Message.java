package ji18n.messages;

/**
 * A message in the user's language, as the message catalog resolves it.
 */
public class Message extends UserMessage {

	public Message(String text) {
		super(text);
	}

	public String getText() {
		return getMessage();
	}
}
