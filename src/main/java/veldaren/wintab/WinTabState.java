package veldaren.wintab;

/** The state of a wintab's window, which the tab's tasks show, restore and release. */
public interface WinTabState {
	boolean isActive();

	/** Shows the window again at its normal size. */
	void restore();

	/** Lets go of the window once the tab is done with it. */
	void release();

	/** Hides the window, or shows it again. */
	void toggleWindow();
}
