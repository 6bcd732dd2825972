package jccp;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import jutils.ChartUtils;

/**
 * Reads the text messages of the market data ticks: fields "name=value" separated by ';', one
 * message or several on lines of their own.
 */
public final class MessageParser {

	private MessageParser() {
	}

	/** The fields of a whole message; a field named twice keeps its last value. */
	public static Map<String, String> parse(byte[] data) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String line : new String(data, StandardCharsets.UTF_8).split("\r?\n")) {
			fields.putAll(parseFields(line, "MessageParser"));
		}
		return fields;
	}

	/** The fields of one line; a part without '=' is logged under the caller's name and skipped. */
	public static Map<String, String> parseFields(String line, String caller) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String part : line.split(";")) {
			if (part.trim().length() == 0) {
				continue;
			}
			int eq = part.indexOf('=');
			if (eq <= 0) {
				ChartUtils.log(caller + ": field without a value: " + part);
				continue;
			}
			fields.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
		}
		return fields;
	}
}
