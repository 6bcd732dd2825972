package ji18n.messages;

/**
 * The message shown to the user with a question about an order.
 */
public class UserMessage {
    private final String message;

    public UserMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
