package jclient.page;

import java.awt.Component;
import java.awt.event.ActionEvent;

import pelbetec.HotkeyAction;

/**
 * Runs a hotkey action as a page action, on the selection of the component it is started from.
 */
public class HotkeyPageAction implements PageAction {

	private final HotkeyAction m_action;

	public HotkeyPageAction(HotkeyAction action) {
		m_action = action;
	}

	@Override
	public void perform(Component source) {
		m_action.actionPerformed(new ActionEvent(source == null ? m_action : source, ActionEvent.ACTION_PERFORMED, m_action.getActionName()));
	}
}
