package feature.desktop;

import javax.swing.SwingUtilities;

/**
 * 将desktop的模式设置为LOCKED
 *
 *
 */
class DesktopLockRunnable implements Runnable
{
	final DesktopFrameUI	owner;

	DesktopLockRunnable(DesktopFrameUI descDesktopFrameUI)
	{
		owner = descDesktopFrameUI;
	}

	/** @see java.lang.Runnable#run() */
	@Override
	public void run()
	{
		// retry later until the window component is showing
		if ((DesktopFrameUI.getWindow(owner).asWindow() == null) || (!DesktopFrameUI.getWindow(owner).asWindow().isShowing()))
		{
			// This re-posts itself to the event queue for as long as the component is absent or
			// not showing.
			SwingUtilities.invokeLater(this);
			return;
		}
		DesktopFrameUI.getWindow(owner).setWindowMode(IDesktopWindow.DesktopWindowMode.LOCKED);
		// Any resize still in progress is cancelled once the window is locked.
		if (DesktopFrameUI.getResizingFrame(owner) != null)
		{
			owner.getResizeManager().cancel(DesktopFrameUI.getResizingFrame(owner));
		}
	}
}
