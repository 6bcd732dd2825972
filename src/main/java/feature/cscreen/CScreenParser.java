package feature.cscreen;

import java.util.Map;

import jccp.MessageParser;

import jclient.MarketRecord;

/**
 * Reads the data of a CScreen tick (fields "name=value;...") and gives it to the contract of the
 * record, whose listeners are then told.
 */
public class CScreenParser {

	private final Map<String, String> fields;

	public CScreenParser(byte[] data) {
		this.fields = MessageParser.parse(data);
	}

	public void applyTo(MarketRecord record) {
		record.getArticle().setCScreenData(fields);
		record.fireUpdate();
	}
}
