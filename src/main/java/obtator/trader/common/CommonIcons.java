package obtator.trader.common;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Icons used across the client, taken from the look and feel.
 */
public enum CommonIcons {
	INFO("OptionPane.informationIcon");

	private final String key;

	CommonIcons(String key) {
		this.key = key;
	}

	/** The icon at 16 pixels. */
	public Icon getIcon() {
		Icon icon = UIManager.getIcon(this.key);
		if (icon instanceof javax.swing.ImageIcon) {
			return new javax.swing.ImageIcon(((javax.swing.ImageIcon) icon).getImage().getScaledInstance(16, 16, java.awt.Image.SCALE_SMOOTH));
		}
		return icon;
	}
}
