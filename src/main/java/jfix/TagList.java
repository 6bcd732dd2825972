package jfix;

import java.util.List;

import jutils.ChartUtils;

/**
 * The tags of a symbol, given as one ';'-separated text; an empty text has no tags.
 */
public class TagList {

	private final List<String> tags;

	public TagList(String text) {
		this.tags = ChartUtils.split(text, ";");
	}

	public List<String> getTags() {
		return tags;
	}
}
