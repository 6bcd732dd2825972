package feature.optionchain.ui;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

/**
 * Lays the chain out again when the state of the tab hosting it changes.
 */
class ChainTabCallback implements WintabCallback {

	final OptionChainPanel owner;

	ChainTabCallback(OptionChainPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onStateChanged(WintabFlags flags) {
		owner.refreshLayout2();
	}
}
