package feature.optionselector;

import jcomb.ChainCallback;

/**
 * Once the strikes of the selection are known, the panel's table is laid out again for them.
 */
class ColumnsRefreshCallback implements ChainCallback {
	final OptionSelectorPanel owner;

	ColumnsRefreshCallback(OptionSelectorPanel panel) {
		owner = panel;
	}

	@Override
	public void onStrikes(double[] strikes) {
		OptionSelectorPanel.getTableListener(owner).schedule();
	}
}
