package obtator.veldaren.plaf;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Fonts of the look and feel's recurring elements.
 */
public final class PlafStyles {
	/** Section titles: the label font, bold. */
	public static final Font SECTION_TITLE = UIManager.getFont("Label.font").deriveFont(Font.BOLD);

	private PlafStyles() {
	}
}
