package feature.font.ui;

import feature.font.FontType;

import java.awt.Font;
import java.awt.Point;

import javax.swing.JButton;

import jclient.AppContext;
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
 * Button component for adjusting font size in the application.
 * Shows a popup with font size adjustment controls when clicked.
 */
public class FontSizeAdjustmentButton extends JButton
{
    private static final Font smallFont;
    private static final Font largeFont;
    private FontSizePopup popup;
    private final ButtonStyle style;
    /**
     * Shared by every button and popup and read on every paint.
     */
    public static int sessionCount = 0;
    
    static 
    {
        // deriveFont(Font.BOLD) takes an int and sets the style to bold, while deriveFont(10F) takes a
        // float and sets the size. Swapping the literal types would change the meaning.
        smallFont = FontType.MOSAIC.font().deriveFont(Font.BOLD).deriveFont(10F);
        largeFont = FontType.MOSAIC.font().deriveFont(Font.BOLD).deriveFont(14F);
    }

    /**
     * Creates a new font size adjustment button with default style settings.
     */
    public FontSizeAdjustmentButton()
    {
        this(new ButtonStyle());
    }

    /**
     * Creates a new font size adjustment button with the specified style settings.
     * @param buttonStyle The style configuration for this button
     */
    public FontSizeAdjustmentButton(ButtonStyle buttonStyle)
    {
        // The text "AA" is never drawn directly. The UI paints two separately sized "A" glyphs
        // instead.
        super("AA");
        style = buttonStyle;
        setUI(new ButtonUI(this));
        setOpaque(false);
        // Cleared because the UI draws its own border.
        setBorder(null);
        setFocusable(false);
        setForeground(ButtonStyle.getColor(style));
        putClientProperty("CUSTOM_COLOR_KEY", Boolean.TRUE);
        // The toggle trigger is chosen once from the style: action events in action mode, left
        // mouse presses otherwise.
        if(style.isActionMode())
            addActionListener(new ButtonActionListener(this));
        else
            addMouseListener(new ButtonPressListener(this));
    }

    /**
     * Toggles the visibility of the font size popup.
     * Creates the popup if it doesn't exist, and positions it below the button.
     */
    private void togglePopup()
    {
    	FontSizePopup currentPopup = popup;
    	
    	// The popup is created lazily on the first toggle and reused afterwards, so its focus
    	// listener is attached only once.
    	{
	        if(currentPopup == null)
	        {
	            popup = new FontSizePopup(AppContext.getMainFrame());
	            popup.addWindowFocusListener(new PopupFocusListener(this));
	        }
	        currentPopup = popup;
    	}
        
        {
	        // A visible popup is hidden and the method returns. A hidden one is repositioned
	        // before showing so it follows the button if it moved.
	        if(currentPopup.isVisible())
	        {
	            popup.setVisible(false);
	            return;
	        } else
	        {
	            positionPopup();
	            currentPopup = popup;
	        }
        }
	        
        currentPopup.setVisible(true);
    }

    /**
     * Positions the popup directly below the button.
     */
    private void positionPopup()
    {
        // Throws if the button is not showing on screen.
        Point point = getLocationOnScreen();
        // Worked example: a button at (100, 50) with height 24 puts the popup at (104, 73),
        // overlapping the button's last pixel row.
        point.y += getHeight() - 1;
        point.x += 4;
        popup.setLocation(point.x, point.y);
    }

    /**
     * Static method to toggle the popup for a button instance.
     * Used by the button's listeners for event handling.
     * @param fontSizeAdjustmentButton The button instance
     */
    static void togglePopup(FontSizeAdjustmentButton fontSizeAdjustmentButton)
    {
        fontSizeAdjustmentButton.togglePopup();
    }

    /**
     * Static accessor for a button's popup.
     * Used by the popup hide task.
     * @param fontSizeAdjustmentButton The button instance
     * @return The font size popup window or null if not created
     */
    static FontSizePopup getPopup(FontSizeAdjustmentButton fontSizeAdjustmentButton)
    {
        return fontSizeAdjustmentButton.popup;
    }

    /**
     * Static accessor for a button's style.
     * Used by UI components for rendering.
     * @param fontSizeAdjustmentButton The button instance
     * @return The button style configuration
     */
    static ButtonStyle getStyle(FontSizeAdjustmentButton fontSizeAdjustmentButton)
    {
        return fontSizeAdjustmentButton.style;
    }

    /**
     * Static accessor for the small font.
     * Used by UI components for rendering the smaller "A" character.
     * @return The small font instance
     */
    static Font getSmallFont()
    {
        return smallFont;
    }

    /**
     * Static accessor for the large font.
     * Used by UI components for rendering the larger "A" character.
     * @return The large font instance
     */
    static Font getLargeFont()
    {
        return largeFont;
    }
	
    /**
     * Custom UI for the font size adjustment button.
     * Handles the visual rendering of the AA button text.
     */
    static class ButtonUI extends BladeButtonUI
    {
    	/**
    	 * Assigned in the constructor so any overridden method reached during superclass construction
    	 * already sees the button.
    	 */
    	final FontSizeAdjustmentButton button;
	
	
    	ButtonUI( FontSizeAdjustmentButton fontSizeAdjustmentButton)
    	{
    		button = fontSizeAdjustmentButton;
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
                AbstractButton abstractButton = (AbstractButton)component;

                if(FontSizeAdjustmentButton.sessionCount==0) {
                	// The gradient and border appear only while the mouse is over the button or
                	// pressing it. The gradient runs from y=1 to height-2.
                	if (abstractButton.getModel().isRollover() || abstractButton.getModel().isPressed())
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
        protected void paintText(Graphics graphics, AbstractButton abstractButton, Rectangle rectangle, String s)
        {
            // The rectangle is shifted in place, so the offsets add up. The small "A" lands at (x-1,
            // y+2) and the large one at (x+7, y-2). The passed string s is never drawn.
            rectangle.x--;
            rectangle.y += 2;
            graphics.setFont(FontSizeAdjustmentButton.getSmallFont());
            super.paintText(graphics, abstractButton, rectangle, "A");
            rectangle.x += 8;
            rectangle.y -= 4;
            graphics.setFont(FontSizeAdjustmentButton.getLargeFont());
            super.paintText(graphics, abstractButton, rectangle, "A");
    		if (FontSizeAdjustmentButton.sessionCount != 0) {
    	        if(DebugFlags.debugFontSize)
    	            DebugFlags.debugFontSize = false;
    	        else
    	            DebugFlags.debugFontSize = true;
    		}
        }
    }
}
