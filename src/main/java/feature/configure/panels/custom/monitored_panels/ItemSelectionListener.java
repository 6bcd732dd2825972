/*
 * Item listener that tells a ToggleablePanel about each primary selection change. When auto-link
 * is on, it also moves the secondary selector and marks the panel linked.
 */
package feature.configure.panels.custom.monitored_panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Keeps the secondary selection following the primary one */
class ItemSelectionListener implements ItemListener {

    ItemSelectionListener(ToggleablePanel panel, DataModel model) {
	m_panel = panel;
	m_model = model;
    }

    public void itemStateChanged(ItemEvent e) {
	m_panel.onSelectionChanged();
	if (m_panel.isAutoLink()) {
	    // The secondary index is set two below the primary index and never below 0. For example,
	    // primary 5 gives 3, and primary 1 gives 0.
	    m_panel.secondarySelector().setSelectedIndex(Math.max(0, m_panel.primarySelector().getSelectedIndex()-2) );
	    m_panel.setLinked(true);
	}
    }

    final ToggleablePanel m_panel;
    final DataModel m_model;
}
