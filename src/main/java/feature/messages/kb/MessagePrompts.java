package feature.messages.kb;

import java.util.ArrayList;
import java.util.List;

import feature.messages.MessageBundle;

/**
 * The messages of the knowledge base that wait for the user when the session starts; each must be
 * accepted before the session goes on.
 */
public final class MessagePrompts {
	private static final List<MessageBundle> pending = new ArrayList<MessageBundle>();

	private MessagePrompts() {
	}

	/** Puts a message up for the start of the session. */
	public static synchronized void add(MessageBundle message) {
		pending.add(message);
	}

	/**
	 * Puts up the waiting messages (all of them when force is set, else those the user did not turn
	 * off) for the user to accept; true when one was turned down, which stops the start.
	 */
	public static synchronized boolean check(boolean force) {
		for (MessageBundle message : new ArrayList<MessageBundle>(pending)) {
			if (force || message.isEnabled()) {
				pending.remove(message);
				if (!message.confirm(null)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Whether messages are still waiting to be read. */
	public static synchronized boolean hasPending() {
		return !pending.isEmpty();
	}
}
