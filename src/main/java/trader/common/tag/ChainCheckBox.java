package trader.common.tag;

import javax.swing.JCheckBox;

/** A check box labelled with the text of a tag, with the tag's tool tip. */
public class ChainCheckBox extends JCheckBox {
	public ChainCheckBox(ChainTag tag) {
		super(tag.getText());
		setToolTipText(tag.getToolTip());
		setOpaque(false);
	}
}
