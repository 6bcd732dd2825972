package trader.action;

import javax.swing.Action;
import javax.swing.Icon;

import feature.selector.Selectable;

import jclient.ApplicationMode;

import trader.common.tag.ChainTag;

/**
 * A menu action shown as a check item: it runs its task, and the item shows whether the setting
 * is on.
 */
public abstract class SettingAction extends WrappedAction {

	public SettingAction(Runnable runnable, Action parent, ChainTag tag, Selectable selectable, Icon icon, ApplicationMode mode) {
		super(runnable, parent, tag, null, icon, mode);
	}

	/** Whether the setting is on. */
	public abstract boolean isChecked();

	@Override
	public Object getValue(String key) {
		return SELECTED_KEY.equals(key) ? Boolean.valueOf(isChecked()) : super.getValue(key);
	}
}
