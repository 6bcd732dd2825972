package trader.cm;

/**
 * Called back when what it waits for happens.
 */
public interface Callback {

	void call();
}
