package veldaren.plaf;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * A button UI of the blade look: a highlighted button (by default one under the mouse) gets the
 * border of {@link #createBorder()} around its content.
 */
public class BladeButtonUI extends BasicButtonUI {

    /** Whether the button is drawn highlighted. */
    protected boolean isHighlighted(JComponent c) {
        return ((AbstractButton) c).getModel().isRollover();
    }

    /** The border drawn around a highlighted button. */
    protected Border createBorder() {
        return new TwoColorBorder(getColor("ToolBarButton.lightest"), getColor("ToolBarButton.darkest"));
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        if (isHighlighted(c)) {
            createBorder().paintBorder(c, g, 0, 0, c.getWidth(), c.getHeight());
        }
        super.paint(g, c);
    }

    private static java.awt.Color getColor(String key) {
        java.awt.Color color = javax.swing.UIManager.getColor(key);
        return color != null ? color : java.awt.Color.GRAY;
    }
}
