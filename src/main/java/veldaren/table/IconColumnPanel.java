package veldaren.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jcolumn.ColumnIcon;

/**
 * A column of icon labels, one above the other and right-aligned to the widest icon (see
 * {@link IconLabelLayout}).
 */
public class IconColumnPanel extends JPanel {

	public IconColumnPanel() {
		setLayout(new IconLabelLayout(this, null));
		setOpaque(false);
	}

	/** The column icon that the component shows; null when it shows none. */
	ColumnIcon getIcon(Component c) {
		if (c instanceof JLabel && ((JLabel) c).getIcon() instanceof ColumnIcon) {
			return (ColumnIcon) ((JLabel) c).getIcon();
		}
		return null;
	}
}
