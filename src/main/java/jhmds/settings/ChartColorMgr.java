package jhmds.settings;

import java.awt.Color;

/**
 * The colors of the charts.
 */
public class ChartColorMgr {

	public static final AdjustableChartColor TOOLTIP_BACKGROUND = new AdjustableChartColor(new Color(0xFFFFE1));
}
