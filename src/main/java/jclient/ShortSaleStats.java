package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The short sale statistics of a stock, field name to value, as the short sale stats tick brings
 * them.
 */
public class ShortSaleStats {

	private final Map<String, String> fields;

	public ShortSaleStats(Map<String, String> fields) {
		this.fields = new HashMap<String, String>(fields);
	}

	/** Takes the fields of a later tick: a field it names again gets the new value. */
	public synchronized void update(Map<String, String> newFields) {
		fields.putAll(newFields);
	}

	public synchronized ShortSaleStats copy() {
		return new ShortSaleStats(fields);
	}

	/** The value of the field, or null when the ticks brought none. */
	public synchronized String get(String field) {
		return fields.get(field);
	}
}
