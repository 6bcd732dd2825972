package trader.common.data;

/** Told when the data of a model it listens to changes. */
public interface DataChangeListener {

	void dataChanged(Object source);
}
