package feature.font.ui;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/**
 * Action to close the font size popup.
 */
class ClosePopupAction extends ChainAction
{
	final FontSizePopup popup;
	
	ClosePopupAction(FontSizePopup fontSizePopup,String code)
	{
		super(code);
		popup = fontSizePopup;
	}
	
    /**
     * {@inheritDoc}
     * Hides the popup window.
     */
    public void actionPerformed(ActionEvent e)
    {
    	// Hides without disposing, so the button can show the same popup again.
    	popup.setVisible(false);
    }
	
}
