package jhmds.settings;

/**
 * The kinds of chart windows.
 */
public enum ChartFlavor {
	DEFAULT, REGULAR, THUMBNAIL, SCALE_TRADER
}
