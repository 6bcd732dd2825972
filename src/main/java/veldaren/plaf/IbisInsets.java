package veldaren.plaf;

import java.awt.Rectangle;

import belvalio.WindowConfiguration;

/**
 * Applies the anchor window's inset offsets to the default bounds of a window, leaving the
 * window where it is now.
 */
public final class IbisInsets {

	private IbisInsets() {
	}

	/**
	 * Moves the default bounds by the offsets (width for x, height for y) and grows them by as much;
	 * a sidecar's default keeps its size and only moves.
	 */
	public static void apply(WindowConfiguration config, Rectangle offsets, boolean sidecarDefault) {
		Rectangle r = config.getBounds();
		r.x += offsets.width;
		r.y += offsets.height;
		if (!sidecarDefault) {
			r.width += offsets.width;
			r.height += offsets.height;
		}
		config.setInitialBounds(r);
	}
}
