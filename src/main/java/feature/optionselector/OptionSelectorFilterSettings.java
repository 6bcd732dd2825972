package feature.optionselector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * What the option selector showed for an underlying when it was last saved: the expiry, the
 * chosen strike and row, the strike offset and the filter entries with their flags.
 */
public class OptionSelectorFilterSettings {
	private final String m_symbol;
	private final String m_expiry;
	private final SelectorRow m_selectedRow;
	private final SelectorRow m_listRow;
	private final int m_strikeOffset;
	private final List<OptionSelectorEntry> m_entries = new ArrayList<OptionSelectorEntry>();

	public OptionSelectorFilterSettings(String symbol, String expiry, SelectorRow selectedRow, SelectorRow listRow, int strikeOffset, Collection<OptionSelectorEntry> entries) {
		m_symbol = symbol;
		m_expiry = expiry;
		m_selectedRow = selectedRow;
		m_listRow = listRow;
		m_strikeOffset = strikeOffset;
		if (entries != null) {
			m_entries.addAll(entries);
		}
	}

	public String getSymbol() {
		return m_symbol;
	}

	public String getExpiry() {
		return m_expiry;
	}

	public SelectorRow getSelectedRow() {
		return m_selectedRow;
	}

	public SelectorRow getListRow() {
		return m_listRow;
	}

	public int getStrikeOffset() {
		return m_strikeOffset;
	}

	public List<OptionSelectorEntry> getEntries() {
		return m_entries;
	}
}
