package feature.description;

import trader.common.tag.ChainTag;

/**
 * An item of a description: a label and its value.
 */
public class TagValueItem extends TextRow {

	public TagValueItem(ChainTag label, String value) {
		super(label, value);
	}
}
