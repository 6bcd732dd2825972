package feature.chainbuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The select button's action: applies the pending edits of the selection, or submits it.
 */
class TriggerAction extends AbstractAction {

	final ChainContentPanel panel;

	TriggerAction(ChainContentPanel panel, String name) {
		super(name);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ChainContentPanel.commit(panel);
	}
}
