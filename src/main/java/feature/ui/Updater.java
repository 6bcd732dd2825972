package feature.ui;

/**
 * Brings a panel up to date: refresh shows the current values, reload builds it again.
 */
public interface Updater {

	void refresh();

	void reload();
}
