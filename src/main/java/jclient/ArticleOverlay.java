package jclient;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A mark drawn over the row of a contract, such as an icon, while it is enabled.
 */
class ArticleOverlay {
    final Article article;
    private final Icon icon;

    ArticleOverlay(Article article, Icon icon) {
        this.article = article;
        this.icon = icon;
    }

    protected boolean isEnabled() {
        return true;
    }

    /** Draws the mark at the place, when it is enabled and has an icon. */
    void paint(Component c, Graphics g, int x, int y) {
        if (isEnabled() && icon != null) {
            icon.paintIcon(c, g, x, y);
        }
    }
}
