package solleza.settings;

/**
 * The settings of one chart indicator.
 */
public interface IndicatorSettings {
}
