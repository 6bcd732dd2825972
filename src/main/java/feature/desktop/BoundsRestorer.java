package feature.desktop;

import java.awt.Rectangle;

/**
 * Updates the panel and resets its bounds to the original value when the
 * cached mode/target values require it.
 *
 */
class BoundsRestorer implements Runnable
{
	// --------------------------------------------------------------------------
	// Fields

	/** The mode at the invocation of the restore */
	final int					mode;
	/** The target at the invocation of the restore */
	final int					target;
	/** The bounds of the panel. */
	final Rectangle				bounds;
	/** The panel that we are restoring */
	final DesktopWindowFrame		panel;


	// --------------------------------------------------------------------------
	// Constructors

	/**
	 * Constructor for the bounds restorer.
	 * 
	 * @param m
	 *            desktop panel
	 * @param mode
	 *            resize mode
	 * @param target
	 *            resize target
	 * @param bounds
	 *            the bounds of the root panel, before the move/resize
	 */
	BoundsRestorer(DesktopWindowFrame m, int mode, int target, Rectangle bounds)
	{
		this.panel = m;
		this.mode = mode;
		this.target = target;
		this.bounds = bounds;
	}

	// --------------------------------------------------------------------------
	// Overridden methods

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run() */
	@Override
	public void run()
	{
		// The refresh always runs, even when the bounds are left as they are. The cast throws
		// ClassCastException if the panel is not a DesktopWindow.
		DesktopWindows.refreshFrame((DesktopWindow) panel);
		// The saved bounds are put back only when mode is 0 and target is 6. Every other
		// combination only refreshes.
		if (mode != 0)
		{
			return;
		}
		if (target != 6)
		{
			return;
		}
		// this issues a resize request
		panel.setBounds(bounds);
	}
}
