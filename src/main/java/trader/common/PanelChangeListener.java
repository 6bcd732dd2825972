package trader.common;

/**
 * Hears that a panel changed what it shows.
 */
public interface PanelChangeListener {

	void panelChanged();
}
