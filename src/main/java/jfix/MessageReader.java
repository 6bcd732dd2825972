package jfix;

import java.util.StringTokenizer;
import jutils.ChartUtils;
import trader.alert.data.MessageParseException;

/**
 * Splits text on FixConstants.MESSAGE_DELIMITER and parses each piece as one Field2.
 */
public class MessageReader {

	private static final Field2 EMPTY_MESSAGE = Field2.empty();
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
	 * Field2.
	 */
	public Field2 next() {
		Field2 fix = EMPTY_MESSAGE;
		try {
			fix = new Field2(tokenizer.nextToken());
		} catch (MessageParseException e) {
			ChartUtils.logError("Failed to parse message:[" + text + "]");
			ChartUtils.logException(e);
		}
		return fix;
	}
}
