/*
 * Paints a 10 by 4 pixel downward arrow for a Metal combo box. Its colour comes from a ThemeColors
 * the caller supplies or, with the no-argument constructor, from the look and feel's combo box
 * colours. In that second case the highlighted flag, switched by setHighlighted and setNormal,
 * chooses which colour is used.
 */
package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalComboBoxIcon;

public class ArrowIcon extends MetalComboBoxIcon {
    private final ThemeColors owner;
    private boolean highlighted;

    @Override
	public int getIconWidth() {
        return 10;
    }

    @Override
	public int getIconHeight() {
        return 4;
    }

    public ArrowIcon(ThemeColors owner) {
        this.owner = owner;
    }

    /**
     * An arrow in the combo box colours of the look and feel: the selection colour while
     * highlighted, the plain one otherwise.
     */
    public ArrowIcon() {
        this.owner = new ThemeColors() {
            @Override
            public Color getArrowColor() {
                Color c = UIManager.getColor(highlighted ? "ComboBox.selectionForeground" : "ComboBox.foreground");
                // If the look and feel defines no such colour, black is used when highlighted and
                // white otherwise.
                if (c == null) {
                    c = highlighted ? Color.BLACK : Color.WHITE;
                }
                return c;
            }
        };
    }

    public void setHighlighted() {
        highlighted = true;
    }

    public void setNormal() {
        highlighted = false;
    }

    @Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
        // Translating to the icon origin lets ArrowPainter draw from 0,0, and the reverse
        // translate hands the Graphics back to the caller unshifted.
        g.translate(x, y);
        g.setColor(owner.getArrowColor());
        ArrowPainter.drawDown(g, getIconWidth(), getIconHeight());
        g.translate(-x, -y);
    }
}
