package feature.lineup;

import java.awt.Font;

import jclient.FontListener;

/** The lineup's grid takes the lineup font when it changes. */
class LineupFontListener implements FontListener {

	final DailyLineupFactory factory;

	LineupFontListener(DailyLineupFactory factory) {
		this.factory = factory;
	}

	@Override
	public void fontChanged(Font font) {
		DailyLineupWindow window = DailyLineupFactory.getLineupWindow(factory);
		if (window != null) {
			DailyLineupGrid.gridOf(window.getView()).setFont(font);
			window.refreshSettings();
		}
	}
}
