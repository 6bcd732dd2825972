package jhmds.settings;

/**
 * The kinds of chart windows.
 */
public enum ChartFlavor {
	STANDARD, SCALE_TRADER
}
