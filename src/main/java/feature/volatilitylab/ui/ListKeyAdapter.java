/*
 * Opens or closes the owning StrikeSelectionPanel's dialog from the keyboard: the down arrow shows
 * it, and escape hides it.
 */
package feature.volatilitylab.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ListKeyAdapter extends KeyAdapter
{
	final StrikeSelectionPanel owner;

	ListKeyAdapter(StrikeSelectionPanel owner)
	{
		this.owner=owner;
	}

	@Override
	public void keyPressed(final KeyEvent e)
	{
		final int k=e.getKeyCode();
		// Down only acts while the dialog is hidden, so repeated presses do not reopen it; escape
		// hides it in any state.
		if(k==KeyEvent.VK_DOWN && !StrikeSelectionPanel.isDialogShowingStatic(owner))
		{
			StrikeSelectionPanel.setDialogShowing(owner,true);
		}
		else if(k==KeyEvent.VK_ESCAPE)
		{
			StrikeSelectionPanel.setDialogShowing(owner,false);
		}
	}
}
