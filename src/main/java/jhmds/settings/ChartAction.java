package jhmds.settings;

/**
 * An action of the charting engine, looked up by its code.
 */
public interface ChartAction {
}
