package feature.font.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that handles button action events.
 * This listener triggers popup display when the button itself is clicked.
 */
class ButtonActionListener
	implements ActionListener
{

	/**
	 * Assigned in the constructor so the listener never holds a null button.
	 */
	final FontSizeAdjustmentButton button;


	ButtonActionListener(FontSizeAdjustmentButton fontSizeAdjustmentButton)
	{
		button = fontSizeAdjustmentButton;
	}

    /**
     * {@inheritDoc}
     * Toggles the popup when the button is clicked.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Fires once per completed click. The button registers this listener only in action mode.
        FontSizeAdjustmentButton.togglePopup(button);
    }
}
