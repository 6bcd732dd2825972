package jfix;

/**
 * Holds the states of a client connection that a connection status message reports.
 */
public final class FixConnectionStatusMsg {

	/** What happened to the client's connection; the message writes the name of the state. */
	public enum ClientConnectionState {
		LOGIN(null),
		DUPLICATE_LOGIN("Duplicate login"),
		TIMEOUT("Connection timed out");

		private final String defaultReason;

		ClientConnectionState(String defaultReason) {
			this.defaultReason = defaultReason;
		}

		/** The value of the event type tag. */
		public String eventTypeValue() {
			return name();
		}

		/** The reason written for the state when none is given. */
		public String defaultReasonTag() {
			return defaultReason;
		}
	}

	private FixConnectionStatusMsg() {
	}
}
