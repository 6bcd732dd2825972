package trader.configuration.data;

/**
 * Told when the data of a configuration has changed.
 */
public interface ConfigDataListener {

	void onDataChanged();
}
