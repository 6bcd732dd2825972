/*
 * Any filter change rebuilds the view's filter setup through PortfolioView.setupFilter; neither
 * the event nor the wizard is read.
 */
package portfolio.model;

import trader.common.qfilter.FilterEvent;
import trader.common.qfilter.FilterListener;

class FilterChangeListener implements FilterListener {
	final PortfolioView view;
	final PositionsTransferWizard owner;
	
	FilterChangeListener(PortfolioView view2, PositionsTransferWizard gui) {
		this.view = view2;
		this.owner = gui;
	}

	@Override
	public void filterChanged(FilterEvent f) {
		PortfolioView.setupFilter( view);
	}
}
