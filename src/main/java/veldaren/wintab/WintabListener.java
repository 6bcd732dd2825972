/*
 * Two hooks, each given the callback that state changes are reported through.
 */
package veldaren.wintab;

public interface WintabListener {
	
	void onFirst(WintabCallback delegate);
	
	void onSecond(WintabCallback delegate);
}
