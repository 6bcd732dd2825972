package feature.messages;

/**
 * The callback of a {@link Message}: told when the message's popup opens and closes.
 */
public interface MessageCallback extends MessagePopupListener {
}
