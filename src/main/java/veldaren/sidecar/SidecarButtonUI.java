/*
 * Paints a toggle button as a flat filled rectangle with a thin colored stripe, then lets Metal
 * draw the text and icon on top. The owner ActionToggleButton's selected state picks the colors:
 * dark green fill with a green stripe when selected, gray shades otherwise. Subclasses change the
 * look through the protected hooks fillBackground, getStripeColor, getFillPaint and
 * drawsBottomStripe, and paintText moves the text one pixel away from the stripe. Pressed and
 * focus painting are turned off.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalButtonUI;

public class SidecarButtonUI extends MetalButtonUI
{
	public static final Color DARK_GREEN = new Color(35, 63, 33);
    public static final Color ACTIVE_GREEN = new Color(58, 162, 72);
    private static final Color INACTIVE_GRAY = new Color(70, 70, 70);
    public static final Color BRIGHT_GREEN = new Color(0, 200, 0);
    private static final Color INACTIVE_FILL = new Color(50, 50, 50);
    /**
     * Stripe thickness in pixels, used for both the top and the bottom stripe.
     */
    private static final int STRIPE_HEIGHT = 2;
    private ActionToggleButton owner;

    public ActionToggleButton getOwner() {
		return owner;
	}

	public SidecarButtonUI(ActionToggleButton owner) {
    	this.owner = owner;
    }

    @Override
    public void update(Graphics g, JComponent c) {
        paintButton((Graphics2D) g, c);
    }

    private void paintButton(Graphics2D g, JComponent c) {
    	boolean b = SidecarDialog.swapped;
    	
    	fillBackground(g, c);

    	// With swapped false the stripe goes at the bottom when drawsBottomStripe returns true and
    	// at the top otherwise. With swapped true a top stripe is drawn without setting a color,
    	// so it uses the paint that fillBackground left on the Graphics.
    	if(!b) {
    		g.setColor(getStripeColor(isActive(), c));
            if (drawsBottomStripe())
            {
                // The height passed is the full component height, but the rectangle starts only
                // STRIPE_HEIGHT above the bottom, so within the component just a 2-pixel band is
                // filled.
                g.fillRect(0, c.getHeight() - STRIPE_HEIGHT, c.getWidth(), c.getHeight());
                if(b) {
                	g.fillRect(0, 0, c.getWidth(), STRIPE_HEIGHT);
                }
            }
            else
            {	
                g.fillRect(0, 0, c.getWidth(), STRIPE_HEIGHT);
            }
    	} else {
    		g.fillRect(0, 0, c.getWidth(), STRIPE_HEIGHT);
    	}
    	
        // Runs last so that Metal's text and icon sit over the fill and the stripe.
        paint(g, c);
    }

    /**
     * Fills the whole component with the paint for the current selection state;
     * SidecarGradientButtonUI overrides this.
     */
    protected void fillBackground(Graphics2D g, JComponent c)
    {
        g.setPaint(getFillPaint(isActive()));
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }

    protected boolean isActive()
    {
        return owner.isSelected();
    }

    /**
     * Hook for subclasses; it returns false here, so this class draws its stripe at the top.
     */
    protected boolean drawsBottomStripe()
    {
        return false;
    }

    @Override
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
    {
    	boolean b = SidecarDialog.swapped;
    	
    	// textRect is changed in place before Metal paints: with swapped false the text moves down
    	// one pixel under a top stripe and up one pixel over a bottom stripe; with swapped true it
    	// always moves down one pixel.
    	if(!b) {
    		if (!drawsBottomStripe()) {
                textRect.y++;
                super.paintText(g, c, textRect, text);
                return;
            }

            textRect.y--;
    	}
        
        if(b) {
        	textRect.y++;
        }
        
        super.paintText(g, c, textRect, text);
    }

    @Override
    protected void paintFocus(Graphics g, AbstractButton b,
                              Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
    {
    }

    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b)
    {
    }

    /**
     * The component is unused here but lets subclasses read the button model, as
     * SidecarGradientButtonUI does.
     */
    protected Color getStripeColor(boolean isSelected, JComponent c)
    {
    	if(isSelected) {
    		return ACTIVE_GREEN;
    	}
    	
    	return INACTIVE_GRAY;
    }

    protected Paint getFillPaint(boolean isSelected)
    {
    	if(isSelected) {
    		return DARK_GREEN;
    	}
    	
    	return INACTIVE_FILL;
    }
}
