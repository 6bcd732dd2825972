/*
 * Pairs a selected exchange id with the list of available ids. Only the selection is carried by
 * updateFrom. The item list is transient and is set through setItems, ensureItems or clearItems.
 */
package feature.volatilitylab.base;

import jutils.ArString;
import jutils.ChartUtils;

import jxmlable.DontObfuscate;

/**
 * Selected exchange and the available exchange ids
 */
public class ExchangeSelectionSetting implements DontObfuscate {

	// all available exchange Ids
	private transient ArString items = new ArString();

	// selected exchange
	private String m_selected;

	public ArString getItems() {
		return items;
	}

	public String getSelected() {
		return m_selected;
	}

	public void setItems(ArString itemList) {
		items = new ArString(itemList);
	}

	public void setSelected(String item) {
		m_selected = item;
	}

	/**
	 * Returns false when the selections already match, both null included; the item list is never
	 * taken from the other.
	 */
	public boolean updateFrom(ExchangeSelectionSetting other) {
		if (ChartUtils.areEqual(m_selected, other.m_selected)) {
			return false;
		}
		m_selected = other.m_selected;
		return true;
	}

	public void clearItems() {
		items = new ArString();
	}

	public void ensureItems() {
		if (items == null) {
			items = new ArString();
		}
	}
	
}
