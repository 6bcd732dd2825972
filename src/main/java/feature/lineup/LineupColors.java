package feature.lineup;

import java.awt.Color;

/** The colors of the daily lineup: it is drawn light on black. */
public final class LineupColors {

	public static final Color BACKGROUND = Color.BLACK;

	private LineupColors() {
	}
}
