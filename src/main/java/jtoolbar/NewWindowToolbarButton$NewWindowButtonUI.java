package jtoolbar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

import jutils.UiColors;

/** Look of the new-window toolbar buttons: the gradient background in the given color. */
public class NewWindowToolbarButton$NewWindowButtonUI extends BasicButtonUI {

    private final Color background;

    /** @param background the color under the gradient; null takes the new-window background */
    public NewWindowToolbarButton$NewWindowButtonUI(Color background) {
        this.background = background;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        Color color = background != null ? background : UiColors.newWindowBackground;
        NewWindowToolbarButton.paintGradientBackground(0, 0, c.getWidth(), c.getHeight(), (Graphics2D) g, color);
        MainWinToolbarButtonUI.paintHighlight(g, (AbstractButton) c);
        super.paint(g, c);
    }
}
