package jfix;

import java.io.IOException;

import obtator.jutils.AppLog;

/**
 * A message that the client writes for the server: tag=value fields, each ended by SOH.
 * encode() fills the buffer that the buffer factory gives: a StringBuilder through the builder
 * writer, a StringBuffer through the buffer writer. The factory and the two writers stand under
 * several names in the messages; each name hands on to the next, so the one that a message
 * overrides is the one used. A builder message with no builder writer is written through the
 * buffer writer.
 */
public abstract class OutgoingMessage {

	private static final char SOH = '\u0001';

	private static final java.util.concurrent.atomic.AtomicInteger REQUEST_IDS = new java.util.concurrent.atomic.AtomicInteger();

	/** The text of the message. */
	public String encode() {
		Appendable buffer = createBuffer();
		if (buffer instanceof StringBuilder) {
			writeBuilder((StringBuilder) buffer);
		} else {
			writeBuffer((StringBuffer) buffer);
		}
		return buffer.toString();
	}

	/** Logs the message text. */
	public void logSelf() {
		AppLog.info(getClass().getSimpleName() + ": " + encode());
	}

	protected Appendable createBuffer() {
		return createAppendable();
	}

	protected Appendable createAppendable() {
		return newBuffer();
	}

	protected Appendable newBuffer() {
		return createBuilder();
	}

	protected Appendable createBuilder() {
		return new StringBuffer(128);
	}

	public void writeBuffer(StringBuffer sb) {
		encode(sb);
	}

	public void encode(StringBuffer sb) {
		appendTo(sb);
	}

	public void appendTo(StringBuffer sb) {
		writeBody(sb);
	}

	public void writeBody(StringBuffer sb) {
		writeFields(sb);
	}

	public void writeFields(StringBuffer sb) {
		writeInvalid(sb);
	}

	public void writeInvalid(StringBuffer sb) {
		rejectBufferWrite(sb);
	}

	/** The last of the buffer writers: a message that overrides none has no fields. */
	public void rejectBufferWrite(StringBuffer sb) {
	}

	public void writeBuilder(StringBuilder sb) {
		writeBody(sb);
	}

	public void writeBody(StringBuilder sb) {
		writeToBuilder(sb);
	}

	public void writeToBuilder(StringBuilder sb) {
		encode(sb);
	}

	public void encode(StringBuilder sb) {
		writeFields(sb);
	}

	public void writeFields(StringBuilder sb) {
		StringBuffer fields = new StringBuffer();
		writeBuffer(fields);
		sb.append(fields);
	}

	/** Appends tag=value and SOH; a null value leaves the field out. */
	protected static void appendField(Appendable sb, int tag, Object value) {
		if (value == null) {
			return;
		}
		try {
			sb.append(String.valueOf(tag)).append('=').append(String.valueOf(value)).append(SOH);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	protected static void addField(Appendable sb, int tag, Object value) {
		appendField(sb, tag, value);
	}

	protected static void appendInt(Appendable sb, int tag, int value) {
		appendField(sb, tag, Integer.valueOf(value));
	}

	protected static void appendIntTag(Appendable sb, int tag, int value) {
		appendField(sb, tag, Integer.valueOf(value));
	}

	protected static void appendDouble(Appendable sb, int tag, double value) {
		appendField(sb, tag, Double.valueOf(value));
	}

	protected static void appendChar(Appendable sb, int tag, char value) {
		appendField(sb, tag, Character.valueOf(value));
	}

	protected static void appendString(Appendable sb, int tag, String value) {
		appendField(sb, tag, value);
	}

	protected static void appendStringTag(Appendable sb, int tag, String value) {
		appendField(sb, tag, value);
	}

	protected static void appendTagValue(Appendable sb, int tag, Object value) {
		appendField(sb, tag, value);
	}

	protected static void putField(Appendable sb, int tag, Object value) {
		appendField(sb, tag, value);
	}

	/** Writes the number of entries of a repeating group that follows. */
	protected static void addCountField(Appendable sb, int tag, int count) {
		appendField(sb, tag, Integer.valueOf(count));
	}

	protected static void putIntField(Appendable sb, int tag, int value) {
		appendField(sb, tag, Integer.valueOf(value));
	}

	/** A new id for a request, one higher than the last one handed out in this process. */
	protected static int nextId() {
		return REQUEST_IDS.incrementAndGet();
	}

	protected static int nextRequestId() {
		return nextId();
	}
}
