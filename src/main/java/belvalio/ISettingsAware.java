package belvalio;

/**
 * A view that keeps part of its state in the settings: applySettings reads it back,
 * scrapeSettings stores it.
 */
public interface ISettingsAware {

	void applySettings();

	void scrapeSettings();
}
