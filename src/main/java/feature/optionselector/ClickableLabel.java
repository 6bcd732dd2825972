package feature.optionselector;

import java.awt.Color;

import javax.swing.JLabel;

import trader.common.ComponentFactory;

/**
 * Label that reacts to mouse presses
 */
abstract class ClickableLabel extends JLabel {

	/** Called when the label is pressed */
	abstract void onMousePressed();

	/**
	 * Create label
	 * 
	 * @param text
	 *            Text to show
	 */
	public ClickableLabel(String text) {
		super(text);
		setBorder(ComponentFactory.labelBorder());
		// A JLabel is not opaque by default, so this background shows only once the label is made
		// opaque.
		setBackground(Color.BLACK);
		addMouseListener(new HoverHighlightListener(this));
	}
}
