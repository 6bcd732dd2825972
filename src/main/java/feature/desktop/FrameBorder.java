package feature.desktop;

/**
 * The resize border around a desktop frame.
 */
public interface FrameBorder {

	/** The width of the border in pixels. */
	int getThickness();
}
