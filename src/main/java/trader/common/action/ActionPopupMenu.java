package trader.common.action;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import pelbetec.selection.SelectionProvider;

import veldaren.ThemedPopupMenu;

import trader.common.tag.ChainTags;

/**
 * The context menu of a window's selection. Beside the items of the window's kind it has the
 * standard items of every such menu: closing the window the menu was opened on.
 */
public class ActionPopupMenu extends ThemedPopupMenu {
	private final SelectionProvider selectionProvider;

	public ActionPopupMenu(SelectionProvider selectionProvider) {
		this.selectionProvider = selectionProvider;
	}

	/** The selection that the menu's items act on. */
	public SelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	public void addStandardItems() {
		if (getComponentCount() > 0) {
			addSeparator();
		}
		JMenuItem close = new JMenuItem(ChainTags.CLOSE.getText());
		close.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Window window = getInvoker() == null ? null : SwingUtilities.getWindowAncestor(getInvoker());
				if (window != null) {
					window.dispose();
				}
			}
		});
		add(close);
	}
}
