package trader.permticket.embed;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * A panel whose actions all hand their events to one delegate action; each of its actions keeps
 * its own image key (see {@link ActionWrapper}).
 */
class ActionPanel extends JPanel {

	private final Action delegateAction;

	ActionPanel(Action delegateAction) {
		this.delegateAction = delegateAction;
	}

	static Action getDelegateAction(ActionPanel panel) {
		return panel.delegateAction;
	}
}
