package feature.font.ui;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * Toolbar button that turns the antialiasing of text on and off. The choice is kept in the UI
 * defaults under {@link #KEY}, and every window is repainted with it.
 */
public class AntialiasToggle extends JToggleButton {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "FontAA.enabled";

	public AntialiasToggle() {
		this(new AntialiasOptions());
	}

	public AntialiasToggle(AntialiasOptions options) {
		super("AA", UIManager.getBoolean(KEY));
		setFocusable(false);
		if (options.getForeground() != null) {
			setForeground(options.getForeground());
		}
		setEnabled(options.isEnabled());
		addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				UIManager.put(KEY, Boolean.valueOf(isSelected()));
				for (Window window : Window.getWindows()) {
					window.repaint();
				}
			}
		});
	}
}
