package jtoolbar;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/** Look of the main button of a stacked toolbar button: its text in the given color, if any. */
public class StackedButtonUI extends BasicButtonUI {

    private final Color textColor;

    /** @param textColor the color of the text; null keeps the button's foreground */
    public StackedButtonUI(Color textColor) {
        this.textColor = textColor;
    }

    @Override
    protected void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        if (textColor != null) {
            b.setForeground(textColor);
        }
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        MainWinToolbarButtonUI.paintHighlight(g, (AbstractButton) c);
        super.paint(g, c);
    }
}
