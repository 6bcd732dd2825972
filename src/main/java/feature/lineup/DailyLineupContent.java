/*
 * Grid content of the lineup window that is never copied, and that, after the base init, replaces
 * its layout with LineupLayouts' default when a reset is needed, bypass is set, or the versions
 * differ.
 */
package feature.lineup;

import belvalio.ContentCopySettings;

import veldaren.wintab.grid.GridLayoutSettings;
import veldaren.wintab.grid.WintabGridContent;

public class DailyLineupContent extends WintabGridContent {
	@Override
	public void init() {
		final boolean bypass = LineupFlags.bypass;
		super.init();
		final GridLayoutSettings layout = LineupLayouts.createDefault();
		if (bypass || needsReset() || getLayout().getVersion() != layout.getVersion()) {
			this.setLayout(layout);
		}
	}

	@Override
	public ContentCopySettings getCopySettings() {
		return ContentCopySettings.DO_NOT_COPY;
	}
}
