/*
 * Chain action that hands each triggered event to CrossEntryMoreDialog's margin check for the
 * owning dialog.
 */
package feature.crossentry;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

class CrossEntryAction extends ChainAction {
	final CrossEntryMoreDialog owner;

	CrossEntryAction(CrossEntryMoreDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent arg) {
		CrossEntryMoreDialog.checkMargin(owner, arg);
	}
}
