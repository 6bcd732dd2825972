/*
 * Passes every constructor argument straight to WrappedAction; its only added behaviour is that
 * isAlwaysEnabled always reports true.
 */
package veldaren;

import javax.swing.Action;
import javax.swing.Icon;

import feature.selector.SectionGroup;
import jclient.ApplicationMode;
import trader.action.WrappedAction;
import trader.common.tag.ChainTag;

final class ExtendedAction extends WrappedAction {

	ExtendedAction(Runnable runnable, Action action, ChainTag tag, SectionGroup sectionGroup, Icon icon, ApplicationMode setting) {
		super(runnable, action, tag, sectionGroup, icon, setting);
	}

	@Override
	public boolean isAlwaysEnabled() {
		return true;
	}
}
