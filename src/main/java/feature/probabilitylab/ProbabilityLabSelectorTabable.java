package feature.probabilitylab;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigType;

/**
 * The selector tab of the probability lab.
 */
final class ProbabilityLabSelectorTabable {

	private ProbabilityLabSelectorTabable() {
	}

	/** The hotkeys of the selector table: those of the main windows. */
	static class ProbababilityLabSelectorHotkeyMgr extends HotkeyMgr {

		ProbababilityLabSelectorHotkeyMgr() {
			super(ConfigType.DEFAULT);
		}
	}
}
