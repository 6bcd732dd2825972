package feature.desktop;

/**
 * How a desktop places its frames. The default layout leaves them where the user puts them.
 */
public class DesktopLayout {

	/** Frames stay where they are put. */
	public static final DesktopLayout DEFAULT_LAYOUT = new DesktopLayout();
}
