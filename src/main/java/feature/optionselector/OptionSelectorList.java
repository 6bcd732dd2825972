/*
 * Tab model for the option selector. It holds a list of rows, turns each row into a tab title, and
 * appends one trailing tab after them. A rebuild also picks the controller's selected option,
 * falling back to the first row. A change of selected tab moves the volatility model's anchor to
 * the owning menu's anchor for that index. The owner is read by selection updates and rowsChanged,
 * so it must be set before those run.
 */
package feature.optionselector;

import java.awt.Component;
import java.awt.Window;
import java.util.Vector;

import veldaren.plaf.blade.TabsModel;

import jutils.TextUtils;

import trader.common.tag.ChainTags;

class OptionSelectorList extends TabsModel {
	public Vector<SelectorRow> getRows() {
		return items;
	}

	public boolean hasItems() {
		return hasItems;
	}

	public OptionSelectorMenu getOwner() {
		return owner;
	}

	public void setOwner(OptionSelectorMenu owner) {
		this.owner = owner;
	}

	private Vector<SelectorRow> items;
	/**
	 * Set only by setItem and replaceLastItem. addItem leaves it false, so getLastItem can return
	 * null while rows exist.
	 */
	private boolean hasItems;
	private OptionSelectorMenu owner;
	
	final OptionSelectorController view;
	
	public OptionSelectorList(OptionSelectorController controller,
			Window dialog) {
		super(dialog);
		items = new Vector<SelectorRow>();
		hasItems = false;

		view = controller;
	}

	// True only for an existing item that is not active.
	@Override
	public boolean isSelected(int tabIndex) {
		// An index at or past the row count, such as the trailing tab's index, is never selected.
		return ((tabIndex >= items.size()) 
				|| items.get(tabIndex).isActive()
						? 
									false : true);
	}
	
	public SelectorRow findItem(SelectorRow item) {
		int index = indexOfItem(item);
		return (index < 0 
				? 
								null : items.get(index));
	}
	
	/**
	 * A row matches by SelectorRow.equals, which compares symbol, expiry and type only. The first
	 * match wins, and -1 means absent.
	 */
	public int indexOfItem(SelectorRow item) {
		int index = -1;
		int itemIndex = 0;
		while(itemIndex < items.size()) {
			if(items.get(itemIndex).equals(item)) {
				index = itemIndex;
				break;
			}
			itemIndex++;
		}
		return index;
	}
	
	public void rebuildItems() {
		// This calls the base method directly because the overridden clearTitles would also empty
		// the rows being rebuilt.
		super.clearTitles();
		int selectedTab = -1;
		
		for(SelectorRow item : items) {
			// Full labels keep up to 12 characters of the symbol; short labels use
			// TextUtils.shorten instead.
			String label = (!view.isShortLabels() ? 
					TextUtils.truncate(item.getSymbol(),
							12) : 
								TextUtils.shorten(item.getSymbol()));

			// The expiry and type suffix goes on non-call rows when suffixes are shown, and on
			// every row when puts come first.
			if((view.showSuffix() && !item.isCall()) 
					|| view.isPutFirst()) {
				label += view.buildLabel(item.getExpiry(), 
						item.getType());
			}
			
			addTitle(label);
			
			// With no selected option, the first row processed becomes the selected one, so its
			// tab is selected below.
			if(OptionSelectorController.selectedOptionOf(view) == null)
				OptionSelectorController.setSelectedOption(view, item);

			// getTabCount() - 1 is the title just added for this row, because one title is added
			// per row, in order.
			if(item.equals(OptionSelectorController.selectedOptionOf(view))) 
				selectedTab = getTabCount() - 1;				
		}
		
		if(selectedTab >= 0) {
			setSelectedIndex(selectedTab);
			view.getVolModel().recalculate();
		}
		
		// The trailing tab goes last, at index items.size(), past every row.
		addTitle(ChainTags.TRAILING_TAB.getText());		
	}

	public void addItem(SelectorRow item) {
		items.add(item);
	}
	
	/**
	 * Overwrites the last row once a row has been stored, and appends otherwise. It returns the
	 * index written. Example: with three rows and hasItems true, the third row is replaced and 2
	 * is returned.
	 */
	public int setItem(SelectorRow item) {
		if(hasItems) {
			items.setElementAt(item, 
					items.size() - 1);
		} else { 
			addItem(item); 
			hasItems = true; 
		}
		
		return items.size() - 1;
	}

	/**
	 * Needs at least one row; on an empty list, setElementAt receives index -1.
	 */
	public void replaceLastItem(SelectorRow item) {
		hasItems = true;
		items.setElementAt(item, 
				items.size() - 1);
	}
	
	public SelectorRow getLastItem() {
		return (!hasItems ? 
						null : items.lastElement());
	}

	@Override
	public void setSelectedIndex(int tabIndex) {
		// The base class changes the selection first, then the owner's anchor follows the new
		// index.
		super.setSelectedIndex(tabIndex);
		updateOwnerSelection(tabIndex);
	}

	@Override
	public void clearTitles() {
		super.clearTitles();
		items.clear();
		hasItems = false;
	}
	
	public void onSelelctChanged() {
		updateOwnerSelection(getSelectedIndex());
	}
	
	public void updateOwnerSelection(int selectedIndex) {
		// When the index equals the controller's row count, the anchor is left as it is.
		if (selectedIndex != view.getRowCount()) {
			view.getVolModel().setAnchorComponent(owner.getAnchor(selectedIndex));
		}
	}

	public String getSelectedText() {
		SelectorRow selected = OptionSelectorController.selectedOptionOf(view);
		// Null when nothing is selected or the selected option is no longer among the rows;
		// otherwise the title at that row's index.
		return (selected == null ? 
						null 
								: 
			(indexOfItem(selected) >= 0 ? 
							getTitle(indexOfItem(selected)) :
								null));
	}

	/** The component the list's cursor shows on: the window of the selector. */
	public Component getComponent() {
		return getWindow();
	}

	/** The strip that shows the list. */
	public OptionSelectorMenu getTable() {
		return owner;
	}

	/** Builds the titles from the rows, and the strip's tabs from the titles. */
	public void rowsChanged() {
		rebuildItems();
		owner.rebuild();
	}

	public void updateLayout() {
		owner.revalidate();
		owner.repaint();
		notifyModelChanged();
	}
}
