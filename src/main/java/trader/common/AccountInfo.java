package trader.common;

/**
 * Hears that a panel changed what it shows.
 */
public interface AccountInfo {

	void panelChanged();
}
