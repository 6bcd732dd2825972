package feature.selector;

/**
 * A subscription to a selector; cancel ends it.
 */
public interface SelectorSubscription {

	void cancel();
}
