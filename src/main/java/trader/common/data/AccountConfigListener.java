package trader.common.data;

/**
 * Hears about account data and about changes of the account configuration.
 */
public interface AccountConfigListener extends AccountDataListener {
	void onConfigChanged();
}
