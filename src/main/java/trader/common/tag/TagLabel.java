package trader.common.tag;

import javax.swing.JLabel;

/** A label that shows the text of a tag, followed by an optional suffix such as ":". */
public class TagLabel extends JLabel {
	public TagLabel(ChainTag tag) {
		this(tag, "");
	}

	public TagLabel(String key) {
		this(new ChainTag(key), "");
	}

	public TagLabel(String key, String suffix) {
		this(new ChainTag(key), suffix);
	}

	private TagLabel(ChainTag tag, String suffix) {
		super(tag.getText() + suffix);
	}
}
