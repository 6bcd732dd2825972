package belvalio;

import java.awt.Rectangle;

/**
 * Settings that place a window or frame.
 */
public interface IWindowBoundsConfiguration {

	Rectangle getBounds();
}
