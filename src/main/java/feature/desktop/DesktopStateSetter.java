package feature.desktop;

import veldaren.plaf.BladeHost;

/**
 * Applies the given state to the blade host of each frame, if it has one.
 *
 */
class DesktopStateSetter implements DesktopListener
{
	/**
	 * The state is fixed at construction and applied unchanged to every frame passed to apply.
	 */
	final boolean	enabled;
	final DesktopTabPane	owner;


	// --------------------------------------------------------------------------
	// Constructors
	/**
	 * Constructs a new DesktopStateSetter.
	 * 
	 * @param descDesktopFrameUI 桌面窗体
	 */
	DesktopStateSetter(DesktopTabPane descDesktopFrameUI, boolean setTrue)
	{
		owner = descDesktopFrameUI;
		enabled = setTrue;
	}

	// --------------------------------------------------------------------------
	// Overridden methods

	/* (non-Javadoc)
	 * @see feature.desktop.DesktopListener#apply(feature.desktop.DesktopFrameHolder) */
	@Override
	public void apply(DesktopFrameHolder oldWindow)
	{
		// Frames without a blade host are skipped without error.
		BladeHost blade = oldWindow.getBladeHost();
		if (blade == null)
		{
			return;
		}
		blade.setHeaderState(enabled);
	}
}
