package feature.description;

import trader.common.tag.ChainTag;

/**
 * The heading of a group of description rows, with an optional value beside it.
 */
public class HeaderRow extends TextRow {

	public HeaderRow(ChainTag label, Object value) {
		super(label, value == null ? null : String.valueOf(value));
	}
}
