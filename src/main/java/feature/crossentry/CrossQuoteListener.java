/*
 * Contract listener that defers each contract change to an ApplyContractTask run later through
 * ChartUtils.runLater, for the owning EntryPanel.
 */
package feature.crossentry;

import jclient.Article;

import jutils.ChartUtils;

import trader.common.data.ContractListener;

class CrossQuoteListener implements ContractListener {
	final EntryPanel owner;

	CrossQuoteListener(EntryPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void contractChanged(Article quote) {
		ChartUtils.runLater(new ApplyContractTask(this,
			quote));
	}
}
