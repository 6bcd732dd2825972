package veldaren;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import veldaren.plaf.ThemeKeyAware;

/**
 * A popup menu that the look and feel paints by its theme key.
 */
public class ThemedPopupMenu extends JPopupMenu implements ThemeKeyAware {

    private String themeKey;

    @Override
    public String getThemeKey() {
        return themeKey == null ? "" : themeKey;
    }

    @Override
    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
        repaint();
    }

    /** Shows the menu where the mouse event happened. */
    public void showPopup(MouseEvent e) {
        show(e.getComponent(), e.getX(), e.getY());
    }
}
