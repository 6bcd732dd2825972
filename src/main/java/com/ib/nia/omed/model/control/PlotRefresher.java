/*
 * Queues a revalidate-and-repaint of a component on the Swing event thread.
 */
package com.ib.nia.omed.model.control;

import java.awt.Component;

import javax.swing.SwingUtilities;

/** Redraws plot views on the event thread. */
final class PlotRefresher {
	private static final PlotRefresher INSTANCE = new PlotRefresher();

	static PlotRefresher instance() {
		return INSTANCE;
	}

	void refresh(final Component target) {
		if (target == null) {
			return;
		}
		// Queued even when called on the event thread, so refresh returns before the redraw
		// happens.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				target.revalidate();
				target.repaint();
			}
		});
	}
}
