/*
 * Runnable wrapper that lets a content panel refresh be passed to anything that runs tasks later.
 */
package feature.rss.newswire;

/**
 * Refreshes the newswire content panel.
 */
class PanelRefreshTask implements Runnable {
	
	final NewswireContentPanel panel;
	
	PanelRefreshTask(NewswireContentPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.refresh();
	}
}
