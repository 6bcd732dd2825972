package trader.extendedentry.factory;

/**
 * Makes the entry panel of an order of some kind.
 */
public interface EntryFactory {

	/** The name of the kind of order entry. */
	String getName();
}
