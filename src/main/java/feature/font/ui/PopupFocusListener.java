package feature.font.ui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.SwingUtilities;

/**
 * Window focus listener for the font size popup.
 * Hides the popup when the window loses focus.
 */
class PopupFocusListener implements WindowFocusListener
{
	/**
	 * Assigned in the constructor so the listener and its hide task never see a null button.
	 */
	final FontSizeAdjustmentButton button;
	
	
	PopupFocusListener(FontSizeAdjustmentButton fontSizeAdjustmentButton)
	{
		button = fontSizeAdjustmentButton;
	}
	
    /**
     * {@inheritDoc}
     * Hides the popup when focus is lost.
     */
    public void windowLostFocus(WindowEvent e)
    {
        // Deferred so the hide runs after the pending focus events are dispatched, not inside the
        // focus change itself.
        SwingUtilities.invokeLater(new PopupHideTask(this));
    }

    /**
     * {@inheritDoc}
     * No action needed when focus is gained.
     */
    public void windowGainedFocus(WindowEvent e)
    {
    }	
}
