/*
 * A non-animated, content-less SidecarAttentionPopup that moves toward a fixed rectangle instead
 * of a component's on-screen bounds. The bounds are copied in, so later changes to the caller's
 * Rectangle have no effect.
 */
package veldaren.sidecar;

import java.awt.Rectangle;
import java.awt.Window;

import feature.selector.menu.MenuCallback;

public class SidecarFixedPopup extends SidecarAttentionPopup
{
	private final Rectangle fixedBounds = new Rectangle();

	public SidecarFixedPopup(Window owner, Rectangle bounds, Rectangle targetBounds, MenuCallback type) {
		super(owner, null, targetBounds, type, false);
        fixedBounds.setBounds(bounds);
    }
	
	@Override
	protected Rectangle getTargetBounds()
	{
		return fixedBounds;
	}

	public static void showFixed(Window owner, Rectangle bounds, Rectangle targetBounds)
    {
		// Starts at once with the default callback, without the visibility check that
		// SidecarAttentionPopup.show makes.
		new SidecarFixedPopup(owner, bounds, targetBounds, MenuCallback.DEFAULT).start();
    }
}
