package trader.common.tag;

import javax.swing.JCheckBox;

/** A check box named by the key of a tag; it shows the tag's text. */
public class NamedItem extends JCheckBox {

	public NamedItem(String key) {
		super(new ChainTag(key).getText());
		setName(key);
	}
}
