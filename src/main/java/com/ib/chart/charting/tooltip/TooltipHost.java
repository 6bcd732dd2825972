package com.ib.chart.charting.tooltip;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * A component that shows a tooltip window of its own.
 */
public abstract class TooltipHost {

	/** The tooltip being shown; null when none is. */
	protected abstract Component getTooltip();

	public abstract void hideTooltip();

	/**
	 * Whether the mouse left the host into its own tooltip: such an exit keeps the tooltip open.
	 */
	static boolean consumeExit(TooltipHost host, MouseEvent event) {
		Component tip = host.getTooltip();
		if (tip == null || !tip.isShowing()) {
			return false;
		}
		Point p = event.getLocationOnScreen();
		SwingUtilities.convertPointFromScreen(p, tip);
		return tip.contains(p);
	}
}
