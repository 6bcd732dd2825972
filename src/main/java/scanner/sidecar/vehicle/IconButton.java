package scanner.sidecar.vehicle;

import java.awt.Insets;

import javax.swing.JButton;

import feature.font.FontType;

/**
 * The small check button in front of a sidecar row, which applies the row's item. It shows on
 * hover, so it is a hover popup.
 */
public class IconButton extends JButton implements HoverPopup {

	public IconButton() {
		super("\u2713");
		setMargin(new Insets(0, 2, 0, 2));
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusable(false);
	}

	/** Sizes the button to the font of the type. */
	public void setFontType(FontType fontType) {
		setFont(fontType.font());
	}
}
