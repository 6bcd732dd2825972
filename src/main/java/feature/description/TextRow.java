package feature.description;

import trader.common.tag.ChainTag;

/**
 * A row of a description: a label and its text.
 */
public class TextRow {

	private final ChainTag label;

	private final String text;

	public TextRow(ChainTag label, String text) {
		this.label = label;
		this.text = text;
	}

	public ChainTag getLabel() {
		return label;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return label.getText() + ": " + (text == null ? "" : text);
	}
}
