package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import belvalio.WindowGroup;

import jbook.BookGroupable;

import trader.common.tag.ChainTag;

/**
 * A group button that offers the groups in a menu built afresh each time it opens. Subclasses
 * fill the menu in rebuildMenu before calling this class's, which shows it.
 */
public class GroupChooserMenu extends WindowGroupHolder {

	private static final long serialVersionUID = 1L;

	private final Container scope;
	private final JPopupMenu menu = new JPopupMenu();

	public GroupChooserMenu(Container scope, WindowGroup current, ChainTag tooltip) {
		super(scope, current, tooltip);
		this.scope = scope;
	}

	@Override
	protected void showChoices() {
		rebuildMenu(this, 0, getHeight());
	}

	/** Shows the menu at the position on the component. */
	public void rebuildMenu(Component cmp, int x, int y) {
		menu.show(cmp, x, y);
	}

	protected JPopupMenu getMenu() {
		return menu;
	}

	protected WindowGroup getCurrentGroup() {
		return getWindowGroup();
	}

	/** An item that moves the button to the group; the current group's item shows selected. */
	protected JMenuItem createItem(final WindowGroup group) {
		String label = group.getId() > 0 ? String.valueOf(group.getId()) : "-";
		JMenuItem item = new JMenuItem(label);
		item.setEnabled(!group.equals(getCurrentGroup()));
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setWindowGroup(group);
			}
		});
		return item;
	}

	/** The last item: hands the choice to the book window the menu belongs to. */
	protected JMenuItem createExtraItem() {
		JMenuItem item = new JMenuItem("...");
		item.setEnabled(scope instanceof BookGroupable);
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				((BookGroupable) scope).onGroupMenuAction();
			}
		});
		return item;
	}
}
