package jhmds;

/**
 * A chart view built by the charting engine.
 */
public interface ChartView {
}
