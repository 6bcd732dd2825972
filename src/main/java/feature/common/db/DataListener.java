package feature.common.db;

/**
 * Told when the items of a store change.
 */
public interface DataListener<D> {

	void onDataChanged(DataEvent<D> event);
}
