package trader.common;

/** Told of each change of a keyed value. */
public interface KeyedChangeListener {
	void changed(KeyedChange change);
}
