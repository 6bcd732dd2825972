package calvarel.ia.http;

/**
 * A line of the HTTP client's log: "[LEVEL] message".
 */
class LogMessage {

	private final String level;
	private final Object message;

	LogMessage(String level, Object message) {
		this.level = level;
		this.message = message;
	}

	@Override
	public String toString() {
		return "[" + level + "] " + message;
	}
}
