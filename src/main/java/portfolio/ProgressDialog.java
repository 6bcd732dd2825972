/*
 * Dialog titled from its PortfolioContext that recomputes its progress when asked, working from
 * the context model's pending count and account count.
 */
package portfolio;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import feature.configure.panels.generic.GenericDialog;

import portfolio.model.InvestmentModel;

class ProgressDialog extends GenericDialog implements Runnable {
	ProgressDialog(PortfolioContext owner, JComponent component) { super(SwingUtilities.windowForComponent(component), PortfolioContext.getTitle(owner)); this.owner = owner; }
	
	/**
	 * Set while a run is scheduled, so repeated runTask calls before that run starts schedule it
	 * just once; with bypass on, there is no such guard.
	 */
	private AtomicBoolean running = new AtomicBoolean();
    final PortfolioContext owner;

	void runTask() { if (!DebugFlags.bypass) { if (running.getAndSet(true)) return; } jutils.ChartUtils.executeAsync(this); }

	@Override public void run() {
		// The flag is cleared first, so a runTask call that arrives during this run schedules a
		// fresh update.
		running.set(false);
		InvestmentModel model = PortfolioContext.getModel(owner);
		if (!DebugFlags.bypass) { if (model == null) return; jutils.ChartUtils.log(" completed " + model.getPendingCount()); }
		// The result is an integer percentage: 3 pending of 8 accounts gives 300 / 8 = 37.
		// Multiplying before dividing keeps small ratios from truncating to 0, and an account
		// count of 0 throws ArithmeticException.
		setProgress(model.getPendingCount() * 100 / model.getAccountCount());
	}
}
