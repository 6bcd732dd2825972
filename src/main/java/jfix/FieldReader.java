package jfix;

import java.util.HashMap;
import java.util.Map;

import jutils.ArString;

/**
 * The fields of one FIX message or group, by tag, with typed reads. Missing or unparsable numbers
 * read as 0 (getDouble and getAmount: Double.MAX_VALUE, the "no value" marker).
 */
public class FieldReader {

	private final Map<Integer, String> fields = new HashMap<Integer, String>();

	public void addField(int tag, String value) {
		fields.put(tag, value);
	}

	public boolean containsKey(Integer tag) {
		return fields.containsKey(tag);
	}

	public String getString(int tag) {
		return fields.get(tag);
	}

	public boolean getBoolean(int tag) {
		String s = fields.get(tag);
		return "1".equals(s) || "Y".equalsIgnoreCase(s) || "true".equalsIgnoreCase(s);
	}

	public int getInt(int tag) {
		return getIntOrDefault(tag, 0);
	}

	public int getIntValue(int tag) {
		return getInt(tag);
	}

	/** The int value of the tag; -1 (the unset marker) when it is missing. */
	public int getIntOrDefault(int tag) {
		return getIntOrDefault(tag, -1);
	}

	private int getIntOrDefault(int tag, int dflt) {
		String s = fields.get(tag);
		try {
			return s == null ? dflt : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	public double getDouble(int tag) {
		String s = fields.get(tag);
		try {
			return s == null ? Double.MAX_VALUE : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}

	/** A money amount: the same as getDouble. */
	public double getAmount(int tag) {
		return getDouble(tag);
	}

	/** The comma-separated values of the tag; empty when it is missing. */
	public ArString getArString(int tag) {
		ArString list = new ArString();
		String s = fields.get(tag);
		if (s != null && s.length() > 0) {
			for (String part : s.split(",")) {
				list.add(part);
			}
		}
		return list;
	}
}
