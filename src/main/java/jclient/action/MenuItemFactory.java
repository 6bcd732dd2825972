package jclient.action;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import jclient.page.PageAction;

/**
 * Makes the menu items that run page actions.
 */
public final class MenuItemFactory {

	private MenuItemFactory() {
	}

	/** A menu item with the label, text colour and icon (each may be null) that runs the action. */
	public static JMenuItem create(String label, Color color, final PageAction action, Icon icon) {
		final JMenuItem item = new JMenuItem(label, icon);
		if (color != null) {
			item.setForeground(color);
		}
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				action.perform(e.getSource() instanceof Component ? (Component) e.getSource() : null);
			}
		});
		return item;
	}
}
