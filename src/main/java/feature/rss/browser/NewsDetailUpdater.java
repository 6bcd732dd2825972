package feature.rss.browser;

import javax.swing.JTextPane;

import feature.rss.NewsDocument;

/**
 * Shows the panel's story in its body and its status line, from the top.
 */
class NewsDetailUpdater implements Runnable {

	final NewsDetailPanel panel;

	NewsDetailUpdater(NewsDetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		NewsDocument document = NewsDetailPanel.getItemOf(panel);
		JTextPane body = NewsDetailPanel.getBodyPaneOf(panel);
		body.setText(document.getBody());
		body.setCaretPosition(0);
		NewsDetailPanel.setStatusOf(panel, document.getStatus());
		NewsDetailPanel.getScrollPaneOf(panel).getVerticalScrollBar().setValue(0);
	}
}
