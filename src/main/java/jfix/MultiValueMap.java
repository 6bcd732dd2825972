package jfix;

import java.util.LinkedHashMap;

import jutils.ArString;

/**
 * The fields of a tag/value message: each tag with its values, in the order the tags came.
 */
public class MultiValueMap extends jutils.collection.MultiValueMap<String, String, ArString> {

	public MultiValueMap() {
		super(new LinkedHashMap<String, ArString>());
	}

	@Override
	protected ArString createCollection() {
		return new ArString();
	}

	/** The values of the tag, or null when the message has none. */
	public ArString getValues(Object tag) {
		return get(tag);
	}
}
