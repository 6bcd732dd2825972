package trader.common.data;

/**
 * Told each time a piece of data that is loaded in the background has arrived.
 */
public interface AsyncListener {
	void onAsyncLoaded();
}
