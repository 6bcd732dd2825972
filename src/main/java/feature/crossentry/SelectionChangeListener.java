package feature.crossentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionChangeListener implements ActionListener {
	final WindowOwner owner;

	SelectionChangeListener(WindowOwner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The selector is updated with the current selection first, then the owner applies it to
		// the target.
		WindowOwner.getSelector(owner).select(WindowOwner.getSelection(owner));
		owner.applySelection(WindowOwner.getSelectionTarget(owner));
	}
}
