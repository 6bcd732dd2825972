/*
 * Any action event makes the view's controller refresh; neither the event nor the wizard is read.
 */
package portfolio.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
	final PortfolioView view;
	final PositionsTransferWizard owner;
	
	RefreshActionListener(PortfolioView view2, PositionsTransferWizard gui) {
		this.view = view2;
		this.owner = gui;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PortfolioView.getController( view).refresh();
	}

}
