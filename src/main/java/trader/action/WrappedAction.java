package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;

import feature.selector.SectionGroup;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ChainTag;

/**
 * A menu action that runs a task, or else hands the event to the action it wraps. One made for
 * trading is enabled only while the application allows trading, unless it is always enabled.
 */
public class WrappedAction extends MenuAction {
	private final Runnable runnable;
	private final Action parent;
	private final ApplicationMode mode;

	public WrappedAction(Runnable runnable, Action parent, ChainTag tag, SectionGroup group, Icon icon, ApplicationMode mode) {
		super(tag);
		this.runnable = runnable;
		this.parent = parent;
		this.mode = mode;
		putValue(SMALL_ICON, icon);
	}

	/** Whether the action stays enabled whatever the application mode. */
	public boolean isAlwaysEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled() {
		if (isAlwaysEnabled() || mode == null || !mode.allowsTradingAction()) {
			return super.isEnabled();
		}
		ApplicationMode current = AppContext.getInstance().getApplicationMode();
		return super.isEnabled() && (current == null || current.allowsTradingAction());
	}

	@Override
	public void onAction(ActionEvent e) {
		if (runnable != null) {
			runnable.run();
		} else if (parent != null) {
			parent.actionPerformed(e);
		}
	}
}
