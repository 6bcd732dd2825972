/*
 * Runnable that brings the desktop's current portfolio window to the front; with bypass off it
 * does nothing when there is no window.
 */
package portfolio;

import jclient.PortfolioWindow;

class FrontWindowRunnable implements Runnable {

	final PortfolioContext owner;
	
	FrontWindowRunnable(PortfolioContext owner) { this.owner = owner; }
	
	@Override public void run() {
		final PortfolioWindow pw = PortfolioContext.getContext().getFrame().getDesktop().getWindow();
		if (!DebugFlags.bypass) { if (pw == null) return; pw.toFront(); } else pw.toFront();
	}

}
