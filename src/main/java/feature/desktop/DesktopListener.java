package feature.desktop;

/**
 * Told of each frame of a desktop when the desktop changes.
 */
public interface DesktopListener {

	void apply(DesktopFrameHolder frame);
}
