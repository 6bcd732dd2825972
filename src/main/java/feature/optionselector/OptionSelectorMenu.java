package feature.optionselector;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import veldaren.ThemedPopupMenu;
import veldaren.plaf.blade.BladeTab;
import veldaren.plaf.blade.BladeTabs;

import trader.tab.TabContent;

/**
 * The tab strip of the selector's rows: a tab per row that the list shows, then the trailing tab,
 * which offers the other acceptable rows in a menu. Pressing a row tab selects its row.
 */
class OptionSelectorMenu extends BladeTabs {
	private static final long serialVersionUID = 1L;
	private final OptionSelectorController controller;
	private final OptionSelectorList list;

	OptionSelectorMenu(OptionSelectorController controller, OptionSelectorList list) {
		super(list);
		this.controller = controller;
		this.list = list;
		list.setOwner(this);
	}

	/** The strip belongs to no tab page. */
	@Override
	public TabContent getContent() {
		return null;
	}

	@Override
	public BladeTab createTabButton(int i) {
		OptionSelectorBorderPanel panel = new OptionSelectorBorderPanel(this, getModel(), i);
		panel.addMouseListener(new OptionSelectorMouseAdapter(new RowSelector(controller, i), this));
		return new BladeTab(this, panel, i);
	}

	@Override
	public void onTabMouse(MouseEvent e, int tabIndex) {
	}

	@Override
	protected void onMouseEvent(MouseEvent e) {
	}

	@Override
	protected void onComponentEvent(JComponent c) {
	}

	@Override
	protected void onDispose() {
	}

	/** The number of row tabs; the trailing tab has this index. */
	int getItemCount() {
		return list.getRows().size();
	}

	void selectIndex(int index) {
		list.setSelectedIndex(index);
		repaint();
	}

	/** The tab of the row at the index, or null while it is not shown. */
	BladeTab getAnchor(int index) {
		return getTabButton(index);
	}

	/**
	 * Once the strip has a width of its own, or another one, the controller picks the rows that
	 * fit it; the strip is built in its parent's constructor, before the controller is set.
	 */
	@Override
	protected void refreshTabs(boolean widthChanged) {
		super.refreshTabs(widthChanged);
		if (widthChanged && controller != null) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					OptionSelectorController.refreshSelectionOf(controller);
				}
			});
		}
	}

	/** Builds the tabs again from the list's titles, at once. */
	void rebuild() {
		refreshTabs(false);
		revalidate();
		repaint();
	}

	/** Whether every tab of the list fits in the room that the strip's siblings leave it. */
	boolean isContentVisible() {
		if (getSelectedGroup() == null || getSelectedGroup().getTabs().size() < list.getTabCount()) {
			return false;
		}
		int room = getParent().getWidth();
		for (Component sibling : getParent().getComponents()) {
			if (sibling != this) {
				room -= sibling.getPreferredSize().width;
			}
		}
		return getSelectedGroup().getPreferredSize().width <= room;
	}

	/** The strip of the controller's list. */
	static OptionSelectorMenu getActiveMenu(OptionSelectorController controller) {
		return controller.getOptionList().getOwner();
	}

	/**
	 * Shows under the component the acceptable rows of the controller; the one chosen takes the
	 * trailing place of the strip and is selected.
	 */
	static void setActiveMenu(final OptionSelectorController controller, Component anchor) {
		ThemedPopupMenu menu = new ThemedPopupMenu();
		for (final SelectorRow row : controller.getAcceptableOptions()) {
			JMenuItem item = new JMenuItem(row.getSymbol() + (row.hasDefaultMultiplier() ? ""
					: controller.buildLabel(row.getMultiplier(), row.getTradingClass())));
			item.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					controller.selectOptionIndex(row);
				}
			});
			menu.add(item);
		}
		menu.show(anchor, 0, anchor.getHeight());
	}
}
