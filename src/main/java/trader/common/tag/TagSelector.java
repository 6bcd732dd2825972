package trader.common.tag;

import javax.swing.JComboBox;

/**
 * A choice among tags, each shown by its text.
 */
public class TagSelector extends JComboBox<ChainTag> {
	private static final long serialVersionUID = 1L;

	public TagSelector(ChainTag... tags) {
		super(tags);
	}

	public ChainTag getSelectedTag() {
		return (ChainTag) getSelectedItem();
	}
}
