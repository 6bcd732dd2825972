/*
 * Moves a popup from its start bounds toward the on-screen bounds of a target component,
 * interpolating linearly in onProgress. When the move ends, an animated popup first runs an
 * AttentionFlashAnimation and closes from that animation's end through closeWithOk; a non-animated
 * popup closes at once. Closing either destroys the popup, when closeOnOk is set, or just hides
 * it, and in both cases the callback's onOK is called. destroy also stops the flash.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;

import feature.selector.menu.MenuCallback;
import veldaren.attention.AttentionAnimation;

public class SidecarAttentionPopup extends AttentionAnimation
{
	private final AttentionFlashAnimation fader;
	private final boolean animated;
	private boolean closeOnOk = true;

	public SidecarAttentionPopup(Window owner, Component content, Rectangle targetBounds, MenuCallback type) {
		this(owner, content, targetBounds, type, true);
    }

	public SidecarAttentionPopup(Window owner, Component content, Rectangle targetBounds, MenuCallback type, boolean animated) {
		super(owner, content, targetBounds, type);
        this.animated = animated;
        // The fader exists only for animated popups; with swapped false, destroy checks it for
        // null before stopping it.
        fader = this.animated ? new AttentionFlashAnimation(this, owner, Color.WHITE, Color.BLACK, null) : null;
    }

	@Override
	protected void onAnimationEnd()
	{
		// With swapped false, an animated popup whose fader is ready starts the flash and returns,
		// leaving the close to closeWithOk; otherwise closeOnOk picks destroy or hide. With
		// swapped true, animated alone decides: when true the popup is destroyed and then also
		// hidden, and onOK is called after each step.
		boolean b = SidecarDialog.swapped;
		boolean close = animated;
		if(!b) {
			if (close)
	        {
	            if (fader.isReady())
	            {
	            	// 先闪烁提示，闪烁结束后再关闭
	                fader.start();
	                return;
	            }
	        }
			close = closeOnOk;
		}
		
		if (close) {
			destroy();
			getCallback().onOK();
			if(!b) {
				return;
			}
		}

		setShown(false);
		getCallback().onOK();
	}

	@Override
	protected void onProgress(double alpha)
	{
		Rectangle r0 = getStartBounds();
        Rectangle r1 = getTargetBounds();

        // Each coordinate is blended separately, so alpha 0 gives the start bounds and 1 the
        // target; x moving from 100 to 300 at alpha 0.25 gives 100*0.75 + 300*0.25 = 150. The int
        // cast truncates.
        int x = (int) (r0.x * (1 - alpha) + r1.x * alpha);
        int y = (int) (r0.y * (1 - alpha) + r1.y * alpha);
        int width = (int) (r0.width * (1 - alpha) + r1.width * alpha);
        int height = (int) (r0.height * (1 - alpha) + r1.height * alpha);

        applyBounds(new Rectangle(x, y, width, height));
	}

	protected Rectangle getTargetBounds()
	{
		// Read on every call, so the popup follows the target if it moves; getLocationOnScreen
		// throws IllegalComponentStateException if the target is not showing.
		return new Rectangle(getTarget().getLocationOnScreen(),getTarget().getSize());
	}

	public static void show(Window owner, Component content, Rectangle targetBounds)
    {
		// With swapped false a hidden content component shows nothing, otherwise a non-animated
		// popup with the default callback starts; with swapped true nothing is shown.
		if(!SidecarDialog.swapped) {
			if (!content.isVisible()) return;
	        new SidecarAttentionPopup(owner, content, targetBounds, MenuCallback.DEFAULT,false).start();
		}
    }

	@Override
    public void destroy()
    {
		// With swapped false a second call returns early, so super.destroy runs once, and a
		// missing fader is skipped; with swapped true only fader.stop runs.
		boolean b = SidecarDialog.swapped;
		
		if(!b) {
			if (isDestroyed()) return;
	        super.destroy();
		}
		
		if(!b) {
	        if (fader == null)
	        {
	            return;
	        }
		}
        fader.stop();
    }
	
	/**
	 * With swapped false, closeOnOk picks destroy or hide and onOK runs once either way; with
	 * swapped true only onOK runs.
	 */
	void closeWithOk() {
		boolean b = SidecarDialog.swapped;
		
		if(!b) {
			if (closeOnOk) {
	        	destroy();
	            getCallback().onOK();
	            if(!b) {
	            	return;
	            }
	        }
			
	        setShown(false);
		}

		getCallback().onOK();
    }
}
