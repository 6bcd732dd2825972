package jalrotor.trades;

import javax.swing.JPanel;

import feature.font.FontType;

/**
 * A panel of the trades views, in the font of the views that made it.
 */
public class TradesPanel extends JPanel {

	private final FontType fontType;

	TradesPanel(FontType fontType) {
		this.fontType = fontType;
		setFont(fontType.font());
	}

	public FontType getFontType() {
		return fontType;
	}

	/** Lets go of what the panel shows. */
	public void dispose() {
		removeAll();
	}
}
