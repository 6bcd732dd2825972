package pelbetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.UIManager;

import veldaren.plaf.ThemeKeyAware;

/**
 * Gives a component and the components in it a theme: the look and feel paints components by
 * their theme key, and the colours that the theme defines for menus are set on them.
 */
public final class StyleUtils {

	private StyleUtils() {
	}

	public static void applyStyle(JComponent component, String themeKey) {
		apply(component, themeKey);
	}

	private static void apply(Component c, String themeKey) {
		if (c instanceof ThemeKeyAware) {
			((ThemeKeyAware) c).setThemeKey(themeKey);
		}
		if (c instanceof JComponent) {
			((JComponent) c).putClientProperty("themeKey", themeKey);
		}
		Color background = UIManager.getColor(themeKey + "MenuItem.background");
		Color foreground = UIManager.getColor(themeKey + "MenuItem.foreground");
		if (background != null) {
			c.setBackground(background);
		}
		if (foreground != null) {
			c.setForeground(foreground);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				apply(child, themeKey);
			}
		}
	}
}
