/*
 * Hides the owner's tooltip when the mouse leaves, unless, with mode zero, TooltipHost.consumeExit
 * reports that it has handled the event.
 */
package com.ib.chart.charting.tooltip;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TooltipExitListener extends MouseAdapter {
	final TooltipHost owner;
	
	TooltipExitListener(TooltipHost owner) {
		this.owner = owner;
	}
	
	@Override
	public void mouseExited(MouseEvent event) {
		TooltipHost target = owner;
		if (TooltipGeneratorBase.mode == 0) {
			if (TooltipHost.consumeExit(target, event)) {
				return;
			}
			target = owner;
		}
		target.hideTooltip();
	}
}
