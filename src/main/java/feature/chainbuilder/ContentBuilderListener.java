package feature.chainbuilder;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

/**
 * Each change of the spread builder: the select button of the chain content panel follows the
 * selection's state again.
 */
class ContentBuilderListener implements WintabCallback {

	final ChainContentPanel panel;

	ContentBuilderListener(ChainContentPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onStateChanged(WintabFlags flags) {
		ChainContentPanel.refreshButton(panel);
	}
}
