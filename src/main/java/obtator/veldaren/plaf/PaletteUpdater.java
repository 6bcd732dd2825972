/*
 * Switches the UI-default colours of panels, labels, check boxes and text fields between a dark, a
 * light and the classic palette, then refreshes every registered window. The constructor snapshots
 * the classic values from UIManager, so it must run before any palette is applied. Any palette
 * name other than "dark" or "light", null included, restores that snapshot.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

/**
 * Switches the colour palette ("classic", "dark" or "light") of the windows registered with it.
 */
public class PaletteUpdater {
	private static final String[] KEYS = {"Panel.background", "Label.foreground", "CheckBox.background", "CheckBox.foreground",
			"TextField.background", "TextField.foreground", "PasswordField.background", "PasswordField.foreground"};

	private final List<Window> windows = new ArrayList<Window>();
	private final Object[] classic = new Object[KEYS.length];

	public PaletteUpdater() {
		for (int i = 0; i < KEYS.length; i++) {
			this.classic[i] = UIManager.get(KEYS[i]);
		}
	}

	public void register(Window window) {
		this.windows.add(window);
	}

	public void applyPalette(Window window, String palette) {
		for (int i = 0; i < KEYS.length; i++) {
			// Keys ending in "background" get the palette's background colour; all other keys get
			// its foreground.
			boolean background = KEYS[i].endsWith("background");
			Object value;
			if ("dark".equals(palette)) {
				value = background ? new Color(0x2B2B2B) : new Color(0xDDDDDD);
			} else if ("light".equals(palette)) {
				value = background ? Color.WHITE : Color.BLACK;
			} else {
				value = this.classic[i];
			}
			UIManager.put(KEYS[i], value);
		}
		if (!this.windows.contains(window)) {
			register(window);
		}
		for (Window w : this.windows) {
			PaletteRefresher.refresh(w);
		}
	}
}
