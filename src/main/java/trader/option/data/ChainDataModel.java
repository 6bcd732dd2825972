package trader.option.data;

/**
 * The data behind an option chain view: it finds the contracts the view shows, once it has been
 * opened, and refreshes them when the view is idle.
 */
public interface ChainDataModel {
	boolean isOpened();

	/** The contracts to show go to the listener, now or when they arrive. */
	void requestContracts(OptionDataListener listener);

	void refreshWhenIdle();
}
