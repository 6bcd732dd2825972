package jhmds;

/**
 * The popup menu of a chart.
 */
public interface ChartPopup {
}
