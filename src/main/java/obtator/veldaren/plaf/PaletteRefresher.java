package obtator.veldaren.plaf;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Repaints a window in the colours that the look and feel holds now.
 */
public final class PaletteRefresher {
	private PaletteRefresher() {
	}

	public static void refresh(Window window) {
		SwingUtilities.updateComponentTreeUI(window);
		window.repaint();
	}
}
