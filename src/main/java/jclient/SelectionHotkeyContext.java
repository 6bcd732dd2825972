/*
 * A selection source for hotkeys that reports the context, selections and selection provider of
 * the tab currently selected in the TraderFrame singleton. One shared listener is attached to
 * table selection models, and selection changes are fired to listeners. When the selected table
 * has more than 100 rows, the change is scheduled on a 300 ms UIPacer instead of fired at once.
 * dispose destroys that pacer.
 */
package jclient;

import javax.swing.event.ListSelectionListener;

import pelbetec.selection.Context;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;
import jutils.ChartUtils;
import jutils.thread.UIPacer;

public class SelectionHotkeyContext extends SelectionSource {
	
	final TraderFrame owner;
	private final UIPacer refreshTimer = UIPacer.create(300, new SelectionRefreshTask(this));
	/**
	 * A single listener instance is shared by all tables, so removal can detach exactly the object
	 * that was added.
	 */
	private final ListSelectionListener selectionListener = new SelectionChangeListener(this);

	public SelectionHotkeyContext(TraderFrame owner) {
		this.owner = owner;
	}

	public void dispose() {
		refreshTimer.destroy();
	}

	@Override
	public Context getContext() {
		return Context.getByPage(TraderFrame.getInstance().getCurrentPage());
	}

	public void updateSelectionState() {
		int flag = AppContext.controlFlag;

		DataTablePanel table = TraderFrame.getInstance().getTabSelector().getSelectedPage();
		// When AppContext.controlFlag is 0 and no page is selected, listeners are notified at
		// once.
		if (flag == 0) {
			if (table == null) {
				fireSelectionChanged();
				return;
			}
			table = TraderFrame.getInstance().getTabSelector().getSelectedPage();
		}

		// Tables with more than 100 rows, for example 101, go through the pacer instead of firing
		// immediately, so bursts of selection changes are paced.
		if (table.getRowCount() > 100) {
			refreshTimer.schedule();
			if (flag == 0) {
				return;
			}
		}

		fireSelectionChanged();
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		trader.tab.TabSelector tabs = TraderFrame.getInstance().getTabSelector();
		if (AppContext.controlFlag == 0) {
			// When AppContext.controlFlag is 0, no selected tab (index -1) means no provider.
			if (tabs.getSelectedIndex() == -1) {
				return null;
			}
			tabs = TraderFrame.getInstance().getTabSelector();
		}
		return tabs.getSelectedTable();
	}

	@Override
	public Selection[] getSelections() {
		int flag = AppContext.controlFlag;
		int tabIndex = TraderFrame.getInstance().getTabSelector().getSelectedIndex();
		// When AppContext.controlFlag is 0, a selected tab with a table returns that table's
		// selections for this source; otherwise the result is an empty array.
		if (flag == 0) {
			if (tabIndex != -1) {
				CustomTable table = TraderFrame.getInstance().getTabSelector().getSelectedTable();
				if (table != null) {
					table = TraderFrame.getInstance().getTabSelector().getSelectedTable();
					return table.getSelections(this);
				}
			}
			tabIndex = 0;
		}

		return new Selection[tabIndex];
	}

	@Override
	public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
		return TraderFrame.getInstance().getContext().getHotkeyHandler();
	}

	public void addSelectionListener(DataTablePanel table) {
		// A panel without a table gets no listener. A warning is logged unless the panel is a
		// TablelessPanel.
		if (table.getTable() != null) {
			table.getTable().getSelectionModel().addListSelectionListener(
					selectionListener);
		} else {
			if (!(table instanceof trader.tab.TablelessPanel)) {
				ChartUtils.warn("table is null");
			}
		}
	}

	private void removeSelectionListener(DataTablePanel table) {
		int flag = AppContext.controlFlag;
		if (flag == 0) {
			if (table.getTable() != null) {
				table.getTable().getSelectionModel()
						.removeListSelectionListener(selectionListener);
				if (flag == 0) {
					return;
				}
			}
		}
		if (!(table instanceof trader.tab.TablelessPanel)) {
			ChartUtils.warn("table is null");
		}
	}


	/**
	 * Gives other classes in the package a way to reach the private removal method.
	 */
	static void removeSelectionListenerFor(SelectionHotkeyContext ctx, DataTablePanel table) {
		ctx.removeSelectionListener(table);
	}
}
