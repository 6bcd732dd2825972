/*
 * One column of the quote matrix: its ticker entries plus its sort state, which starts at column
 * id -1 and ascending.
 */
package trader.quotematrix;

import jclient.ArTickerEntry;

import jxmlable.DontObfuscate;

public class MetaColumnContent implements DontObfuscate {

	public int getSortedColId() {
		return m_sortedColId;
	}

	public boolean isSortAscending() {
		return m_sortAscending;
	}

	public ArTickerEntry getEntries() {
		return m_entries;
	}

	public void setEntries(ArTickerEntry arTickerEntry) {
		m_entries = arTickerEntry;
	}

	public void setSortedColId(int i) {
		m_sortedColId = i;
	}

	public void setSortAscending(boolean sortAscending) {
		m_sortAscending = sortAscending;
	}

	public MetaColumnContent(){
		m_sortedColId = -1;
		m_sortAscending = true;
	}

	/**
	 * With QuoteMatrixPage.enabled false, this is true only when entries exist and are not
	 * visible. With no entries it is false.
	 */
	public boolean isEntryHidden(){
		boolean flag = QuoteMatrixPage.enabled;
		ArTickerEntry entry = getEntries();
		if(flag || entry != null){
			boolean flag1 = getEntries().isVisible();
			if(flag)
				return flag1;
			return !flag1;
		} else {
			return false;
		}
	}

	private ArTickerEntry m_entries;
	private int m_sortedColId;
	private boolean m_sortAscending;
}
