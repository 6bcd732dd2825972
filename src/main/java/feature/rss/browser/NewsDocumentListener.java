package feature.rss.browser;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows a story anew when it changes, while the panel still shows it.
 */
class NewsDocumentListener implements ChangeListener {

	final NewsDetailPanel panel;

	NewsDocumentListener(NewsDetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == NewsDetailPanel.getItemOf(panel)) {
			SwingUtilities.invokeLater(new NewsDetailUpdater(panel));
		}
	}
}
