package feature.filestorage;

/**
 * Told of each change of a storage it subscribed to, with the item that changed.
 */
public interface StorageObserver {

	void update(Storage observable, Object argument);
}
