/*
 * Refreshes the owning newswire panel when the action fires, and creates its button lazily. When
 * MODE is 0, the first getButton call stores the inherited button on the panel, and later calls
 * return that stored instance.
 */
package feature.rss.newswire;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import trader.action.ChainAction;

class RefreshAction extends ChainAction {
	
	final NewswirePanel owner;
	
	RefreshAction(NewswirePanel owner) {
		super();
		this.owner  = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		NewswirePanel.refresh(owner);
	}

	@Override
	public JButton getButton() {
		if (NewswireState.MODE == 0) {
			if (NewswirePanel.getRefreshButton(owner) == null)
				NewswirePanel.setRefreshButton(owner, super.getButton());
		}
		return NewswirePanel.getRefreshButton(owner);
	}
}
