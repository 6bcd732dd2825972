package jhmds.settings;

/**
 * An item of the chart toolbar, which may hold child items.
 */
public interface ArChartToolbarItem {
}
