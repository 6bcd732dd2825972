package feature.font.ui;

import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

import veldaren.plaf.BladeButtonUI;
import veldaren.plaf.ButtonPainter;
import veldaren.plaf.TwoColorBorder;

import obtator.jutils.DebugFlags;

/**
 * Custom UI for the font size adjustment button.
 * Handles the visual rendering of the AA button text.
 */
class FontSizeAdjustmentButton$ButtonUI extends BladeButtonUI
{
	/**
	 * Assigned in the constructor so any overridden method reached during superclass construction
	 * already sees the button.
	 */
	final FontSizeAdjustmentButton button;
	
	
	FontSizeAdjustmentButton$ButtonUI( FontSizeAdjustmentButton fontsizeadjustmentbutton)
	{
		button = fontsizeadjustmentbutton;
	}

    /**
     * {@inheritDoc}
     * Highlighted while the style is active or the mouse is over the button.
     */
    @Override
    protected boolean isHighlighted(JComponent component)
    {
        // With sessionCount at 0, an active style is always highlighted and an inactive one only
        // on rollover. Otherwise the style's active flag alone decides and rollover is ignored.
        boolean active = FontSizeAdjustmentButton.getStyle(button).isActive();
        if (FontSizeAdjustmentButton.sessionCount == 0)
        {
            if (!active)
                return ((AbstractButton) component).getModel().isRollover();
            active = true;
        }
        return active;
    }


    /**
     * {@inheritDoc}
     * Adjusts the preferred size to account for custom icon and spacing.
     */
    public Dimension getPreferredSize(JComponent component)
    {
        // Worked example: a base size of 40x20 becomes 59x25.
        Dimension dimension = super.getPreferredSize(component);
        dimension.width += 19;
        dimension.height += 5;
        return dimension;
    }

    /**
     * Creates a custom border for the button.
     */
    protected Border createBorder()
    {
        return new TwoColorBorder(UIManager.getColor("ToolBarButton.lightest"), UIManager.getColor("ToolBarButton.darkest"));
    }

    /**
     * {@inheritDoc}
     * Paints the button with hover/active state styling.
     */
    public void paint(Graphics graphics, JComponent component)
    {
        // The custom background and border are drawn only when sessionCount is 0 and the style is
        // active. In every other state only the superclass painting runs.
        if(FontSizeAdjustmentButton.sessionCount != 0 || !FontSizeAdjustmentButton.getStyle(button).isActive()) {}
        else
        {
            AbstractButton abstractbutton = (AbstractButton)component;

            if(FontSizeAdjustmentButton.sessionCount==0) {
            	// The gradient and border appear only while the mouse is over the button or
            	// pressing it. The gradient runs from y=1 to height-2.
            	if (abstractbutton.getModel().isRollover() || abstractbutton.getModel().isPressed())
	            {
	                ((Graphics2D)graphics).setPaint(new GradientPaint(0.0F, 1.0F, UIManager.getColor("AnchorToolbarButton.lighter"), 0.0F, component.getHeight() - 2, UIManager.getColor("AnchorToolbarButton.darker")));
	                createBorder().paintBorder(component, graphics, 1, 1, component.getWidth() - 1, component.getHeight() - 1);
	            }
            }
            else {
            	createBorder().paintBorder(component, graphics, 1, 1, component.getWidth() - 1, component.getHeight() - 1);
            }
            
            ButtonPainter.paint(graphics, component);
        }
        // Always runs, so the text is drawn in every state.
        super.paint(graphics, component);
    }

    /**
     * {@inheritDoc}
     * Draws a small and a large "A" in place of the button text.
     */
    protected void paintText(Graphics graphics, AbstractButton abstractbutton, Rectangle rectangle, String s)
    {
        // The rectangle is shifted in place, so the offsets add up. The small "A" lands at (x-1,
        // y+2) and the large one at (x+7, y-2). The passed string s is never drawn.
        rectangle.x--;
        rectangle.y += 2;
        graphics.setFont(FontSizeAdjustmentButton.getSmallFont());
        super.paintText(graphics, abstractbutton, rectangle, "A");
        rectangle.x += 8;
        rectangle.y -= 4;
        graphics.setFont(FontSizeAdjustmentButton.getLargeFont());
        super.paintText(graphics, abstractbutton, rectangle, "A");
		if (FontSizeAdjustmentButton.sessionCount != 0) {
	        if(DebugFlags.debugFontSize)
	            DebugFlags.debugFontSize = false;
	        else
	            DebugFlags.debugFontSize = true;
		}
    }
}
