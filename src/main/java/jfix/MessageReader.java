package jfix;

import java.util.StringTokenizer;
import jutils.ChartUtils;
import trader.alert.data.MessageParseException;

/**
 * Splits text on FixConstants.MESSAGE_DELIMITER and parses each piece as one FixField.
 */
public class MessageReader {

	private static final FixField EMPTY_MESSAGE = FixField.empty();
	private final String text;
	private final StringTokenizer tokenizer;
	public MessageReader(String text) {
		this.text = text;
		this.tokenizer = new StringTokenizer(text, FixConstants.MESSAGE_DELIMITER);
	}
	public boolean hasNext() {
		return tokenizer.hasMoreTokens();
	}
	/**
	 * Call only after hasNext; a failed parse logs the whole text and returns the shared empty
	 * FixField.
	 */
	public FixField next() {
		FixField fix = EMPTY_MESSAGE;
		try {
			fix = new FixField(tokenizer.nextToken());
		} catch (MessageParseException e) {
			ChartUtils.logError("Failed to parse message:[" + text + "]");
			ChartUtils.logException(e);
		}
		return fix;
	}
}
