/*
 * Receives the current flags each time a state change is reported.
 */
package veldaren.wintab;

public interface WintabCallback {
	
	void onStateChanged(WintabFlags flags);
}
