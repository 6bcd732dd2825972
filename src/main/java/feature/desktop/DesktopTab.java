package feature.desktop;

/**
 * The tab that a window has on the desktop host.
 */
public interface DesktopTab {

	/** The window goes to sleep; its tab is hidden meanwhile. */
	void prepareToHibernate(boolean keepSettings);

	/** The window is awake again: its tab shows again. */
	void restore();

	/** The window is gone: its tab leaves the host. */
	void destroy();
}
