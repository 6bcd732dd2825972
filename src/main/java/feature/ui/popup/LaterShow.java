package feature.ui.popup;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import trader.common.tag.ChainTag;

/**
 * Builds a popup with the text of a tag beside its context component, over the window of its
 * owner, and shows it after the start time for the given number of seconds. Nothing is shown
 * when the owner is in no window.
 */
class LaterShow implements Runnable {

	private final Component owner;
	private final Component context;
	private final ChainTag tag;
	private final float factor;
	private final int gap;
	private final int delay;
	private final int orientation;
	private final int startTime;

	LaterShow(Component owner, Component context, ChainTag tag, float factor, int gap, int delay, int orientation,
			int startTime) {
		this.owner = owner;
		this.context = context;
		this.tag = tag;
		this.factor = factor;
		this.gap = gap;
		this.delay = delay;
		this.orientation = orientation;
		this.startTime = startTime;
	}

	@Override
	public void run() {
		Object window = owner instanceof RootPaneContainer ? owner : SwingUtilities.getWindowAncestor(owner);
		if (!(window instanceof RootPaneContainer)) {
			return;
		}
		JTextPane content = PopupPanel.createHtmlPane(tag, factor);
		PopupPanel popup = new PopupPanel((RootPaneContainer) window, context, content, new Point(0, 0), true,
				orientation, gap, true);
		// The delay counts seconds on screen, after the start time: 10 gives HIDE_DELAY_MS past a
		// start of 500 ms.
		popup.scheduleShowAndHide(startTime, startTime + delay * 1000);
	}
}
