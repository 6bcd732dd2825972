package trader.common.tag;

import javax.swing.JCheckBox;

/** A check box that shows the text of a tag. */
public class TagCheckBox extends JCheckBox {

	public TagCheckBox(String key) {
		super(new ChainTag(key).getText());
	}
}
