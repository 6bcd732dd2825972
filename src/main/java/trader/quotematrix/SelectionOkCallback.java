/*
 * Dialog callback that, on OK or cancel alike, asks the controller for tickers for the stored
 * targets, but only when the controller reports ready.
 */
package trader.quotematrix;

import feature.selector.menu.DialogCallback;

/** 选择参数窗口点击确定后的操作 */
class SelectionOkCallback implements DialogCallback {
	
	final TickerEntryTarget [] targets;
	final QuoteMatrixController owner;
	
	SelectionOkCallback(QuoteMatrixController owner, TickerEntryTarget [] targets) {
		this.owner = owner;
		this.targets = targets;
	}

	@Override
	public void onOK() {
		if(!owner.isReady()) {
			return;
		}
		owner.requestTickers(targets);
	}

	@Override
	public void onCancel() {
		this.onOK();
	}
}
