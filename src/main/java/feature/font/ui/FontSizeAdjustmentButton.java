package feature.font.ui;

import feature.font.FontType;

import java.awt.Font;
import java.awt.Point;

import javax.swing.JButton;

import jclient.AppContext;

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
        // deriveFont(1) takes an int and sets the style to bold, while deriveFont(10F) takes a
        // float and sets the size. Swapping the literal types would change the meaning.
        smallFont = FontType.MOSAIC.font().deriveFont(1).deriveFont(10F);
        largeFont = FontType.MOSAIC.font().deriveFont(1).deriveFont(14F);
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
     * @param buttonstyle The style configuration for this button
     */
    public FontSizeAdjustmentButton(ButtonStyle buttonstyle)
    {
        // The text "AA" is never drawn directly. The UI paints two separately sized "A" glyphs
        // instead.
        super("AA");
        style = buttonstyle;
        setUI(new FontSizeAdjustmentButton$ButtonUI(this));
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
    	FontSizePopup fontpopup = popup;
    	
    	// The popup is created lazily on the first toggle and reused afterwards, so its focus
    	// listener is attached only once.
    	{
	        if(fontpopup == null)
	        {
	            popup = new FontSizePopup(AppContext.getMainFrame());
	            popup.addWindowFocusListener(new PopupFocusListener(this));
	        }
	        fontpopup = popup;
    	}
        
        {
	        // A visible popup is hidden and the method returns. A hidden one is repositioned
	        // before showing so it follows the button if it moved.
	        if(fontpopup.isVisible())
	        {
	            popup.setVisible(false);
	            return;
	        } else
	        {
	            positionPopup();
	            fontpopup = popup;
	        }
        }
	        
        fontpopup.setVisible(true);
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
     * @param fontsizeadjustmentbutton The button instance
     */
    static void togglePopup(FontSizeAdjustmentButton fontsizeadjustmentbutton)
    {
        fontsizeadjustmentbutton.togglePopup();
    }

    /**
     * Static accessor for a button's popup.
     * Used by the popup hide task.
     * @param fontsizeadjustmentbutton The button instance
     * @return The font size popup window or null if not created
     */
    static FontSizePopup getPopup(FontSizeAdjustmentButton fontsizeadjustmentbutton)
    {
        return fontsizeadjustmentbutton.popup;
    }

    /**
     * Static accessor for a button's style.
     * Used by UI components for rendering.
     * @param fontsizeadjustmentbutton The button instance
     * @return The button style configuration
     */
    static ButtonStyle getStyle(FontSizeAdjustmentButton fontsizeadjustmentbutton)
    {
        return fontsizeadjustmentbutton.style;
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
	
}
