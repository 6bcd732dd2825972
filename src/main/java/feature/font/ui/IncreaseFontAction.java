package feature.font.ui;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/**
 * Action to increase the font size.
 */
class IncreaseFontAction extends ChainAction
{
	final FontSizePanel panel;
	
	IncreaseFontAction(FontSizePanel fontSizePanel,String code)
	{
		super(code);
		panel = fontSizePanel;
	}
	
    /**
     * {@inheritDoc}
     * Increases the font size by 1.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Moves the shared font size by one step per action.
        FontSizePanel.getSharedSettings().fontSize().adjust(1F);
    }
}
