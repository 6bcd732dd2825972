/*
 * Copies list selection into AccountGroup entries. Once the selection stops adjusting, each
 * changed index that holds an AccountGroup gets its selected flag, and the panel is updated.
 */
package portfolio.model;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
	final PortfolioView view;
	final PositionsTransferWizard owner;

	SelectionChangeListener(PortfolioView view2, PositionsTransferWizard gui) {
		this.view = view2;
		this.owner = gui;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting())
			return;
		// The first and last index bound all rows whose state may have changed, both selected and
		// deselected, so each row is set from isSelectedIndex.
		for (int i = e.getFirstIndex(); i <= e.getLastIndex(); i++ ) {
			Object o = PortfolioView.getAccountList( view).getModel().getElementAt( i );
			if (o instanceof AccountGroup) {
				AccountGroup.setSelected( (AccountGroup)o, PortfolioView.getAccountList( view).isSelectedIndex( i ));
			}
		}
		view.getPanel().update();
	}

}
