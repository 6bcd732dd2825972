package trader.common;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Icons used across the client, taken from the look and feel.
 */
public enum Icons {
	INFO("OptionPane.informationIcon");

	private final String key;

	Icons(String key) {
		this.key = key;
	}

	/** The icon at 16 pixels. */
	public Icon get() {
		Icon icon = UIManager.getIcon(this.key);
		if (icon instanceof ImageIcon) {
			return new ImageIcon(((ImageIcon) icon).getImage().getScaledInstance(16, 16, Image.SCALE_SMOOTH));
		}
		return icon;
	}
}
