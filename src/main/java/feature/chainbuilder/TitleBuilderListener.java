package feature.chainbuilder;

import jutils.ChartUtils;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

/**
 * Each change of the spread builder: the header shows the current selection again.
 */
class TitleBuilderListener implements WintabCallback {

	final TitledChainPanel panel;

	TitleBuilderListener(TitledChainPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onStateChanged(WintabFlags flags) {
		TitledChainPanel.updateValue(panel, ChartUtils.normalize(panel.getCurrentTag()));
	}
}
