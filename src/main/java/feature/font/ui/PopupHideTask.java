package feature.font.ui;

/**
 * Runnable task to hide the popup.
 * Used with SwingUtilities.invokeLater to ensure the hide action
 * occurs after the focus change has been processed.
 */
class PopupHideTask implements Runnable
{
	final PopupFocusListener listener;
	
	
	PopupHideTask(PopupFocusListener focusListener)
	{
		listener = focusListener;
	}
	
    /**
     * {@inheritDoc}
     * Hides the popup window.
     */
    public void run()
    {
        // The popup exists here, because this listener is attached only after the popup is
        // created.
        FontSizePopup fontSizePopup =FontSizeAdjustmentButton.getPopup(listener.button);
        if(FontSizeAdjustmentButton.sessionCount==0) {
        	// An already hidden popup is left untouched.
        	if(!(fontSizePopup.isVisible())) {
        		return;
        	}
        	else {
                fontSizePopup = FontSizeAdjustmentButton.getPopup(listener.button);
        	}
        }
        
        
        fontSizePopup.setVisible(false);
    }
}
