package ji18n.messages;

/**
 * The message shown to the user with a question about an order.
 */
public class Messages {
    private final String message;

    public Messages(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
