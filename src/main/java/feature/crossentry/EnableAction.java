/*
 * Chain action that turns cross settings on in the application services and then reloads the
 * owning cross entry panel.
 */
package feature.crossentry;

import java.awt.event.ActionEvent;

class EnableAction extends trader.action.ChainAction {

    final CrossEntryPanel owner;

	EnableAction(CrossEntryPanel m, String text) {
		super(text);
		this.owner = m;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CrossEntryPanel.app().services().crossSettings().setEnabled(true);
        owner.reload();
	}

}
