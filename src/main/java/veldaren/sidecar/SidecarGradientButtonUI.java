/*
 * A SidecarButtonUI whose stripe and fill follow the mouse: pressed gives a black-to-gray gradient
 * with a dark gray stripe, rollover a solid lighter green fill with a green stripe, and any other
 * state the base fill for the selection state with a dark gray stripe. Both hooks cast the
 * component to JButton to read its model, so it must be one.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;

public class SidecarGradientButtonUI extends SidecarButtonUI
{
	public SidecarGradientButtonUI(ActionToggleButton owner)
	{
		super(owner);
	}

	@Override
	protected Color getStripeColor(boolean isSelected, JComponent c)
	{
		// With swapped false, pressed wins over rollover; with swapped true only pressed is
		// checked, and it gives the green stripe.
		boolean b = SidecarDialog.swapped;

		ButtonModel model = ((JButton) c).getModel();
		boolean pressed = model.isPressed();

		if(!b) {
			if (pressed)
	            return Color.DARK_GRAY;
			
			pressed = model.isRollover();
		}
		
		if (pressed)
        {
            return ACTIVE_GREEN;
        }
        return Color.DARK_GRAY;
    }

	@Override
	protected void fillBackground(Graphics2D g, JComponent c)
	{
		// With swapped true only pressed is checked, and even then the base fill paint for the
		// selection state is used.
		boolean b = SidecarDialog.swapped;
		
		ButtonModel model = ((JButton) c).getModel();
		boolean pressed = model.isPressed();

		if(!b) {
			if (pressed)
	        {
	            // The gradient runs from y 0 to 18; as an acyclic GradientPaint it stays gray
	            // below y 18 on taller buttons.
	            g.setPaint(new GradientPaint(0, 0, Color.BLACK, 0, 18, Color.GRAY));
	            if(!b) {
	            	g.fillRect(0, 0, c.getWidth(), c.getHeight());
	            	return;
	            }
	        }	
			
			pressed = model.isRollover();
		}
		
		if (pressed)
        {
            // Both gradient ends use the same color, so this fills with a solid lighter green.
            g.setPaint(new GradientPaint(0, 0, DARK_GREEN.brighter(), 0, 18, DARK_GREEN.brighter()));
            if(b) {
            	g.setPaint(getFillPaint(isActive()));
            }
        }
        else
        {
            g.setPaint(getFillPaint(isActive()));
        }
		
		g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }
}
