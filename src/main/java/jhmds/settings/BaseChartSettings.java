package jhmds.settings;

/**
 * The settings of the charts, as the charting engine keeps them.
 */
public interface BaseChartSettings {
}
