package trader.permticket;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import jibtypes.AttachedOrderStrategy;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyTarget;

import trader.common.tag.ChainTag;

/**
 * The ticket hotkey that attaches child orders of the given kinds to the order of the ticket the
 * key is pressed in.
 */
class AttachOrdersAction extends HotkeyAction {
	private static final long serialVersionUID = 1L;

	private final AttachedOrderStrategy[] types;

	AttachOrdersAction(ChainTag tag, AttachedOrderStrategy... types) {
		super(tag, ApplicationMode.TRADING);
		this.types = types;
	}

	@Override
	public void perform(AppContext appContext, Component component) {
		HotkeyTarget target = findAncestor(HotkeyTarget.class, component);
		if (target != null && target.getHotkeyHandler() instanceof OrderEntryHotkeys) {
			((OrderEntryHotkeys) target.getHotkeyHandler()).attachOrders(component, types);
		}
	}
}
