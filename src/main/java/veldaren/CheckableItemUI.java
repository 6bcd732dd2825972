/*
 * Paints a panel as a dark, antialiased rounded box, then does the normal panel painting on top,
 * in place of the plain background fill.
 */
package veldaren;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Paints a message popup as a dark rounded box, under its white texts.
 */
class CheckableItemUI extends BasicPanelUI {

    private static final Color BACKGROUND = new Color(40, 40, 40);
    private static final int ARC = 10;

    @Override
    public void update(Graphics g, JComponent c) {
        // The hint and colour go on a disposed copy, so paint(g, c) draws with the caller's
        // unchanged graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(BACKGROUND);
        g2.fillRoundRect(0, 0, c.getWidth(), c.getHeight(), ARC, ARC);
        g2.dispose();
        paint(g, c);
    }
}
