package veldaren.wintab;

/**
 * Something whose state changes its callbacks hear of.
 */
public interface ListenerSource {
	void addListener(WintabCallback listener);

	void removeListener(WintabCallback listener);
}
