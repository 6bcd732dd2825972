package jfix;

import obtator.jutils.AppLog;

/**
 * A session message of the FIX connection: its message type (tag 35) comes first, then the fields
 * that the message appends.
 */
public abstract class FixMessage extends OutgoingMessage {

	private final char msgType;

	protected FixMessage(char msgType) {
		this.msgType = msgType;
	}

	@Override
	public void appendTo(StringBuffer sb) {
		appendField(sb, 35, Character.valueOf(msgType));
		writeBody(sb);
	}

	@Override
	public void writeBody(StringBuffer sb) {
		appendFields(sb);
	}

	/** Appends the fields of the message after its type; a message with no fields appends none. */
	public void appendFields(StringBuffer sb) {
	}

	/** Logs that the message is sent to ask the server again for missed messages. */
	public void logResendRequest() {
		AppLog.info("Sending " + getClass().getSimpleName() + ": " + encode());
	}
}
