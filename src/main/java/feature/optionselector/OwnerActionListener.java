/*
 * Forwards every action event to the config panel's static handleAction, passing the panel and
 * ignoring the event itself.
 */
package feature.optionselector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener {
		
		final OptionSelectorConfigPanel owner;

		OwnerActionListener(OptionSelectorConfigPanel panel) {
			this.owner = panel;
		}
		
		@Override
		public void actionPerformed(ActionEvent evt) {
			OptionSelectorConfigPanel.handleAction(owner);
		}
}
