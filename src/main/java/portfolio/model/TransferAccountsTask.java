/*
 * Submits each account transfer model held by the wizard, tracing its account id and scale factor
 * first; the order follows the values of the holdings map.
 */
package portfolio.model;

import java.util.Collection;

import jutils.ChartUtils;

class TransferAccountsTask implements Runnable {
	final PositionsTransferWizard source;

	TransferAccountsTask(PositionsTransferWizard gui) {
		this.source = gui;
	}

	@Override
	public void run() {
		for (AccountTransferModel model : (Collection<AccountTransferModel>) PositionsTransferWizard.getHoldingsByKey( source).values() ) {
			ChartUtils.trace( "Transfer account " + AccountTransferModel.getAccountId( model) + " m=" + AccountTransferModel.getScaleFactor( model) );
			model.submit();
		}
	}
}
