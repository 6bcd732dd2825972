package feature.font.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener to handle button press events.
 * Toggles popup visibility when the button is pressed.
 */
class ButtonPressListener extends MouseAdapter
{

	/**
	 * Assigned in the constructor so the listener never holds a null button.
	 */
	final FontSizeAdjustmentButton button;


	ButtonPressListener(FontSizeAdjustmentButton fontSizeAdjustmentButton)
	{
		button = fontSizeAdjustmentButton;
	}

    /**
     * {@inheritDoc}
     * Toggles the popup when the left mouse button is pressed.
     */
    public void mousePressed(MouseEvent e)
    {
        // This reacts on press rather than release, so the popup
        // opens before the mouse is let go.
        if(e.getButton() == MouseEvent.BUTTON1)
            FontSizeAdjustmentButton.togglePopup(button);
    }
}
