package veldaren.wintab;

/**
 * A window content that can stand in a tab, and is told once its tab is ready.
 */
public interface TabableWindow {
	void onTabableReady();
}
