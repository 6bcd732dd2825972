/*
 * Action listener that refreshes its config panel each time the action fires.
 */
package feature.optionselector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
	final OptionSelectorConfigPanel owner;
	
	RefreshActionListener(OptionSelectorConfigPanel panel) {
		this.owner = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.refresh();
	}
}
