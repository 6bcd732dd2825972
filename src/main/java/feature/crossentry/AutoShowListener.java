/*
 * Action listener that turns the host's auto-showing state on when an action fires, but only if
 * CrossEntryHost.flag is false and auto-showing is currently off.
 */
package feature.crossentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoShowListener implements ActionListener {

	final CrossEntryHost owner;

	AutoShowListener(CrossEntryHost t) {
		this.owner = t;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		boolean visible = CrossEntryHost.isAutoShowing(owner);
        if (!CrossEntryHost.flag && !visible) {
			CrossEntryHost.setAutoShowing(owner, true);
		}
	}

}
