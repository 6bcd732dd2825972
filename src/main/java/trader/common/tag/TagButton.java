package trader.common.tag;

import javax.swing.JButton;

import trader.common.ComponentFactory;

/** A button that shows the text of a tag. */
public class TagButton extends JButton {

	public TagButton(ChainTag tag) {
		super(tag.getText());
	}

	public TagButton(String key) {
		this(new ChainTag(key));
	}

	/** @param styled whether the client's button style is applied right away */
	public TagButton(String key, boolean styled) {
		this(new ChainTag(key));
		if (styled) applyStyle();
	}

	/** Gives the button the client's button style. */
	public void applyStyle() {
		ComponentFactory.configureButton(this);
	}
}
