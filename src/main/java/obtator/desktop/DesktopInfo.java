package obtator.desktop;

/**
 * What a window tells about the desktop it shows; windows that show none return null.
 */
public interface DesktopInfo {
	/** The type of the desktop. */
	feature.desktop.DesktopType getType();
}
