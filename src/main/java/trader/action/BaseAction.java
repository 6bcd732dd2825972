package trader.action;

import jclient.AppContext;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JRadioButtonMenuItem;

import trader.common.tag.ChainTag;

/**
 * The base of the client's actions. An action does its work in perform, or in onAction, which
 * perform calls; a subclass overrides the one it needs.
 */
public abstract class BaseAction extends AbstractAction implements ActionItem {

	public BaseAction(String name) {
		super(name);
	}

	public BaseAction(ChainTag tag) {
		super(tag.getText());
		putValue(ACTION_COMMAND_KEY, tag.getKey());
	}

	public void actionPerformed(ActionEvent e) {
		perform(e);
	}

	public void perform(ActionEvent e) {
		onAction(e);
	}

	/** The action's work, where the subclass does not override perform. */
	public void onAction(ActionEvent e) {
	}

	public JRadioButtonMenuItem createRadioButtonMenuItem() {
		return new JRadioButtonMenuItem(this);
	}

	protected static AppContext getClient() {
		return AppContext.getInstance();
	}

	/** The client that the action works in. */
	protected static AppContext getApplication() {
		return AppContext.getInstance();
	}
}
