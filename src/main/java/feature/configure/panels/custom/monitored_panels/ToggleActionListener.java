/*
 * Action listener that flips the ToggleablePanel's linked flag on each action. When the flag turns
 * on, it copies the primary selector's index to the secondary one, and it repaints in either case.
 */
package feature.configure.panels.custom.monitored_panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Toggles the linked state and copies the selection when linked */
class ToggleActionListener implements ActionListener {
    ToggleActionListener(ToggleablePanel panel, DataModel model) {
	m_panel = panel;
	m_model = model;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	m_panel.setLinked( !m_panel.isLinked() );
	if (m_panel.isLinked()) {
	    // The index is copied unchanged, so primary 5 gives secondary 5. The auto-link item
	    // listener instead sets it two lower.
	    m_panel.secondarySelector().setSelectedIndex( m_panel.primarySelector().getSelectedIndex() );
	    m_panel.setLinked(true);
	}
	m_panel.repaint();
    }

    final ToggleablePanel m_panel;
    final DataModel m_model;

}
