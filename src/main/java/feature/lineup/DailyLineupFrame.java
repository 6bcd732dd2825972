package feature.lineup;

import feature.font.FontType;

import veldaren.wintab.grid.GridWindow;

/** The window of the daily lineup: the grid of the day's most traded contracts, under its header. */
public class DailyLineupFrame extends GridWindow {

	private static final long serialVersionUID = 1L;

	public DailyLineupFrame() {
		super(DailyLineupFactory.TITLE, "DailyLineup");
		setHeader(new LineupHeader());
		setBackground(LineupColors.BACKGROUND);
	}

	@Override
	public FontType getFontType() {
		return FontType.DAILY_LINEUP;
	}
}
