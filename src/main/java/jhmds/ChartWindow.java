package jhmds;

/**
 * A chart window built by the charting engine.
 */
public interface ChartWindow {
}
