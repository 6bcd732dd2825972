package jhmds.settings;

/**
 * The configuration of the time and sales window.
 */
public interface TimeSalesConfig {
}
