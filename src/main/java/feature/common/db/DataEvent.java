package feature.common.db;

/**
 * A change of one item of a store.
 */
public class DataEvent<D> {

	private final D m_item;

	public DataEvent(D item) {
		m_item = item;
	}

	/** The item added, changed or removed. */
	public D getItem() {
		return m_item;
	}
}
