/*
 * Draws a one-pixel line along the bottom of the host, then redraws the part of that line under
 * the selected tab in another color, so the line is broken under that tab.
 */
package veldaren.plaf.blade;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;

import veldaren.plaf.BladeHost;
import veldaren.plaf.ColorTheme;

public class BottomLineBorder extends MatteBorder {
    private final BladeHost host;

    public BottomLineBorder(BladeHost host, Color color) {

        super(0, 0, 1, 0, color);
        this.host = host;
    }

    public void setColor(Color color) {

        this.color = color;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

        super.paintBorder(c, g, x, y, width, height);

        BladeTabs tabs = host.getBladeTabs();

        if (tabs == null)
            return;

        BladeTab tab = tabs.getTabButton(tabs.getModel().getSelectedIndex());

        if (tab == null || !tab.isShowing()) {
            return;
        }

        Rectangle component = tab.getBounds();

        // Converts the tab's bounds to host coordinates; a tab at x=100 that is 80 wide gives a
        // segment from x=101 to x=178, one pixel short at each end.
        Rectangle parent = SwingUtilities.convertRectangle(tab.getParent(), component, host);

        g.setColor(tabs.isMainWindow() ? ColorTheme.getDefaultTheme().getBackground() : Color.BLACK);

        g.drawLine(parent.x + 1, height - 1, parent.x + parent.width - 2, height - 1);
    }
}
