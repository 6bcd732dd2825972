package trader.order.confirm;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The fold button's action: folds an unfolded panel, unfolds a folded one.
 */
class FoldAction extends AbstractAction {
	final FoldableOrderPanel panel;

	FoldAction(FoldableOrderPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.setExpanded(!FoldableOrderPanel.isExpanded(panel));
	}
}
