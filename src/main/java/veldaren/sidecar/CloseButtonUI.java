/*
 * Paints a button as a plain X instead of Metal's usual look: update skips the background and
 * draws two antialiased diagonal lines across the area between the top and bottom insets. The line
 * color comes from the UIManager keys SidecarCloseButton and SidecarCloseButton.rollover, picked
 * from the button model's rollover and pressed states. The clip and antialiasing hint are put back
 * after drawing, so later painting on the same Graphics is unaffected.
 */
package veldaren.sidecar;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalButtonUI;

class CloseButtonUI extends MetalButtonUI {
    final NarrowButton owner;

    private CloseButtonUI(NarrowButton owner) {
        this.owner = owner;
    }

    CloseButtonUI(NarrowButton owner, AccessTagA tag) {
        this(owner);
    }

    /**
     * Left empty so a press draws no fill; pressing shows only through the rollover color.
     */
    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
    }

    @Override
    protected void paintFocus(Graphics g, AbstractButton b,
                              Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
    }

    @Override
    public void update(Graphics g, JComponent c) {
        paintCloseCross((Graphics2D)g, (JButton) c);
    }

    private void paintCloseCross(Graphics2D g, JButton c) {
        // With swapped false, rollover or pressed picks the rollover color; with swapped true the
        // normal color is used in every state.
        boolean b = SidecarDialog.swapped;
        
        if (!b) {
        	if (!c.getModel().isRollover() && 
            	!c.getModel().isPressed()) {
                g.setColor(UIManager.getColor("SidecarCloseButton"));
            } else {
                g.setColor(UIManager.getColor("SidecarCloseButton.rollover"));
            }
        }

        if(b) {
        	g.setColor(UIManager.getColor("SidecarCloseButton"));
        }
        
        g.setStroke(new BasicStroke(2.5f));

        Shape oldClip = g.getClip();
        // Clips from one pixel below the top inset down to the bottom inset, so the thick stroke
        // cannot spill outside that band; for a 12-pixel button with insets 2 and 2 the clip
        // covers y 3 to 10.
        g.setClip(0, c.getInsets().top + 1, c.getWidth() + 1, c.getHeight() - c.getInsets().bottom - c.getInsets().top - 1);

        Object oldRenderingHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Both lines run corner to corner of the band between the insets and use the full width,
        // ignoring the left and right insets.
        g.drawLine(0, c.getInsets().top, c.getWidth(), c.getHeight() - c.getInsets().bottom);
        g.drawLine(c.getWidth(), c.getInsets().top, 0, c.getHeight() - c.getInsets().bottom);

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldRenderingHint);
        g.setClip(oldClip);
    }
}
