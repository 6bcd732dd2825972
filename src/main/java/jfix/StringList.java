package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jutils.ChartUtils;

/**
 * A list of codes as the server sends it: one text, the codes separated by ';'. The text stays
 * null when the field was absent.
 */
public class StringList {

	private final String text;
	private final List<String> values;

	public StringList(String text) {
		this.text = text;
		this.values = ChartUtils.split(text, ";");
	}

	public StringList(List<String> values) {
		this.text = ChartUtils.join(values, ";");
		this.values = new ArrayList<String>(values);
	}

	public String getText() {
		return text;
	}

	public List<String> getValues() {
		return Collections.unmodifiableList(values);
	}
}
