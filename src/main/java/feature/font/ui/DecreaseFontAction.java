package feature.font.ui;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/**
 * Action to decrease the font size.
 */
class DecreaseFontAction extends ChainAction
{
	final FontSizePanel panel;
	
	DecreaseFontAction(FontSizePanel fontSizePanel,String code)
	{
		super(code);
		panel = fontSizePanel;
	}
	
    /**
     * {@inheritDoc}
     * Decreases the font size by 1.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Moves the shared font size by one step per action.
        FontSizePanel.getSharedSettings().fontSize().adjust(-1F);
    }
}
