package trader.quotedetails;

/**
 * Base of the listeners that link a window to its window group: active while the window shows.
 */
public abstract class GroupListenerBase {

	public abstract void setActive(boolean active);
}
