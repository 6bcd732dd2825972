/*
 * Action listener that, on each action, makes the owner's selector select the stored selection and
 * then applies the owner's selection target.
 */
package feature.crossentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionChangeListener implements ActionListener {
	final AccountOriginChoice owner;

	SelectionChangeListener(AccountOriginChoice owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		AccountOriginChoice.getSelector(owner).select(AccountOriginChoice.getSelection(owner));
		owner.applySelection(AccountOriginChoice.getSelectionTarget(owner));
	}
}
