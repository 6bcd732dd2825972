package trader.common;

import javax.swing.JMenu;

import trader.common.tag.Tag;

/**
 * A menu named by a tag.
 */
public class TagMenu extends JMenu {

	public TagMenu(Tag tag) {
		super(tag.getText());
	}
}
