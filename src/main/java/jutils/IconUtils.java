package jutils;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icon helpers.
 */
public final class IconUtils {

    /**
     * Paints nothing; keeps unchecked menu rows aligned with checked ones (12 by 12 like the check
     * mark).
     */
    public static final Icon EMPTY_ICON = new Icon() {
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
        }

        @Override
        public int getIconWidth() {
            return 12;
        }

        @Override
        public int getIconHeight() {
            return 12;
        }
    };

    private IconUtils() {
    }

}
