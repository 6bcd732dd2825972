/*
 * Switches a DesktopTabPane's window to LOCKED mode once that window exists and is showing, then
 * cancels any resize still running on the pane's resizing frame.
 */
package feature.desktop;

import javax.swing.SwingUtilities;

/**
 * 将desktop的模式设置为LOCKED
 *
 *
 */
class DesktopLockRunnable implements Runnable
{
	final DesktopTabPane	owner;

	DesktopLockRunnable(DesktopTabPane descDesktopFrameUI)
	{
		owner = descDesktopFrameUI;
	}

	/** @see java.lang.Runnable#run() */
	@Override
	public void run()
	{
		// retry later until the window component is showing
		if ((DesktopTabPane.getWindow(owner).asWindow() == null) || (!DesktopTabPane.getWindow(owner).asWindow().isShowing()))
		{
			// Re-posts this same instance, so the check repeats on later event-queue passes with
			// no retry limit.
			SwingUtilities.invokeLater(this);
			return;
		}
		DesktopTabPane.getWindow(owner).setWindowMode(IDesktopWindow.DesktopWindowMode.LOCKED);
		if (DesktopTabPane.getResizingFrame(owner) != null)
		{
			owner.getResizeManager().cancel(DesktopTabPane.getResizingFrame(owner));
		}
	}
}
