package jtoolbar;

/**
 * The tool bar button the mouse is over, one for all tool bars: only that button shows its
 * border, so a button left without an exit event does not stay raised.
 */
public final class HoverTracker {
	private static ToolbarButton hovered;

	private HoverTracker() {
	}

	public static void mouseEntered(ToolbarButton button) {
		if (hovered != null && hovered != button) {
			hovered.setBorderPainted(false);
		}
		hovered = button;
		button.setBorderPainted(true);
	}

	public static void mouseExited(ToolbarButton button) {
		if (hovered == button) {
			hovered = null;
		}
		button.setBorderPainted(false);
	}
}
