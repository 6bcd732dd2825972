package feature.configure.data_holders;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Keeps the show-disabled button of a {@link ConfigListPanel} in step with its model.
 */
class ConfigListDataListener implements ListDataListener {

	final ConfigListPanel panel;

	ConfigListDataListener(ConfigListPanel panel) {
		this.panel = panel;
	}

	public void intervalAdded(ListDataEvent e) {
		ConfigListPanel.triggerRefreshVisibility(panel);
	}

	public void intervalRemoved(ListDataEvent e) {
		ConfigListPanel.triggerRefreshVisibility(panel);
	}

	public void contentsChanged(ListDataEvent e) {
		ConfigListPanel.triggerRefreshVisibility(panel);
	}
}
