package jtoolbar;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/** Look of the main-window toolbar buttons: flat, with a light highlight under the mouse. */
public class MainWinToolbarButtonUI extends BasicButtonUI {

    static final Color ROLLOVER = new Color(0, 0, 0, 24);
    static final Color PRESSED = new Color(0, 0, 0, 48);

    @Override
    public void paint(Graphics g, JComponent c) {
        paintHighlight(g, (AbstractButton) c);
        super.paint(g, c);
    }

    /** Fills the button with the pressed or rollover shade. */
    static void paintHighlight(Graphics g, AbstractButton b) {
        ButtonModel model = b.getModel();
        Color shade = model.isArmed() && model.isPressed() ? PRESSED : model.isRollover() ? ROLLOVER : null;
        if (shade != null) {
            g.setColor(shade);
            g.fillRect(0, 0, b.getWidth(), b.getHeight());
        }
    }
}
