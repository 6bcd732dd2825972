package obtator.trader.common;

/**
 * A window part or task that releases what it holds when it is destroyed.
 */
public interface Destroyable {

	void destroy();
}
