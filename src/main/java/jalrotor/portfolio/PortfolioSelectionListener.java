/*
 * On each change event, passes the id of the tab's current selection to the portfolio service's
 * updateSelection.
 */
package jalrotor.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PortfolioSelectionListener implements ChangeListener {
	final PortfolioTab owner;

	PortfolioSelectionListener(PortfolioTab tab) {
		owner = tab;
	}

	@Override
	public void stateChanged(ChangeEvent ce) {
		PortfolioTab.getAppContext().getServices().getPortfolio().updateSelection(PortfolioTab.getSelection(owner).getId());
	}
}
