/*
 * Paints a button as nothing but ColorScheme's SIDECAR_ICON, drawn at the left edge just below the
 * top inset, in place of Metal's background, pressed and focus painting. The icon's rollover
 * variant is drawn while the model reports rollover or pressed.
 */
package veldaren.sidecar;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalButtonUI;

import trader.common.ColorScheme;

class IconButtonUI extends MetalButtonUI {
    final SidecarButton owner;

    private IconButtonUI(SidecarButton owner) {
        this.owner = owner;
    }

    IconButtonUI(SidecarButton owner, IconButtonUIAccess tag) {
        this(owner);
    }

    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
    }

    @Override
    protected void paintFocus(Graphics g, AbstractButton b,
                              Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
    }

    @Override
    public void update(Graphics g, JComponent c) {
        paintIcon2((Graphics2D)g, (JButton) c);
    }

    private void paintIcon2(Graphics2D g, JButton c) {
        // With swapped false, rollover or pressed draws the rollover icon and returns, any other
        // state draws the normal icon; with swapped true the normal icon is drawn in every state.
        boolean b = SidecarDialog.swapped;
        
        if(!b) {
        	if (!c.getModel().isRollover() && 
            	!c.getModel().isPressed()) {
                ColorScheme.SIDECAR_ICON.getIcon().paintIcon(c, g, 0, c.getInsets().top);
                return;
            } 
            ColorScheme.SIDECAR_ICON.getRolloverIcon().paintIcon(c, g, 0, c.getInsets().top);
            
            if(!b) {
            	return;
            }
        }
        
        ColorScheme.SIDECAR_ICON.getIcon().paintIcon(c, g, 0, c.getInsets().top);
    }
}
