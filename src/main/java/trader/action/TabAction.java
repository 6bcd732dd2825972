package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import feature.selector.SelectorKey;

import jclient.ApplicationMode;

import trader.common.tag.ChainTag;

/**
 * The action that a tab offers for opening its content anew: it runs the tab's task. Its
 * selector key and application mode are kept as values of the action.
 */
public class TabAction extends BaseAction {
	private final Runnable task;

	public TabAction(Runnable task, String title, ChainTag tag, SelectorKey selectorKey, KeyStroke accelerator,
			ApplicationMode mode) {
		super(title);
		this.task = task;
		if (tag != null) putValue(ACTION_COMMAND_KEY, tag.getKey());
		if (accelerator != null) putValue(ACCELERATOR_KEY, accelerator);
		putValue(SelectorKey.class.getName(), selectorKey);
		putValue(ApplicationMode.class.getName(), mode);
	}

	@Override
	public void perform(ActionEvent e) {
		if (task != null) task.run();
	}
}
