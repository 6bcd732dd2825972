package trader.common;

import feature.ui.Updater;

import jutils.ChartUtils;

/**
 * Brings a tool bar panel up to date: a refresh tells the panel's listener and repaints its
 * button; a reload starts the panel's timer, which refreshes it a little later.
 */
class ToolbarPanelUpdater implements Updater {
	final ToolbarPanel panel;

	ToolbarPanelUpdater(ToolbarPanel panel) {
		this.panel = panel;
	}

	@Override
	public void refresh() {
		ToolbarPanel.invokePanelChanged(panel);
		ToolbarPanel.getToolbar(panel).repaint();
	}

	@Override
	public void reload() {
		ChartUtils.runLater(ToolbarPanel.getTimerTask(panel));
	}
}
