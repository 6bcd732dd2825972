/*
 * Adapts an expiries setting to the list model of a selection panel: every read goes straight to
 * the setting, and every change writes the setting and then tells each listener that the contents
 * changed. Toggling one expiry rebuilds the whole chosen list and replaces the setting's custom
 * selection, so the setting holds all state and this model keeps only its listeners.
 */
package feature.volatilitylab.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import feature.volatilitylab.base.OptionExpiresSetting;

/**
 * The expiries a chart may show and those it shows, as an expiries setting chooses them.
 */
public class ExpiryListModel implements ItemListModel<String> {

	private final OptionExpiresSetting m_setting;

	/**
	 * Copy-on-write, so a listener may add or remove listeners while refresh is iterating.
	 */
	private final List<ListDataListener> m_listeners = new CopyOnWriteArrayList<ListDataListener>();

	public ExpiryListModel(OptionExpiresSetting setting) {
		m_setting = setting;
	}

	public OptionExpiresSetting.ExpiryType getExpiryType() {
		return m_setting.getExpiryType();
	}

	public int getMonthCount() {
		return m_setting.getMonthCount();
	}

	public void setMonthCount(int count) {
		m_setting.setMonthCount(count);
		refresh();
	}

	/** Shows all expiries. */
	public void reset() {
		m_setting.reset();
		refresh();
	}

	/** Shows the chosen expiries. */
	public void setSelection(Object[] expiries) {
		List<String> chosen = new ArrayList<String>();
		for (Object e : expiries) {
			chosen.add(String.valueOf(e));
		}
		m_setting.setCustom(chosen);
		refresh();
	}

	/** An expiry that is chosen but no longer available. */
	public boolean isExcluded(String expiry) {
		return !m_setting.getAvailableItems().contains(expiry);
	}

	/** The listeners are told that the expiries changed. */
	public void refresh() {
		// One event with range 0 to 0 stands for any change; listeners must reread items and
		// selection rather than rely on the indexes.
		ListDataEvent e = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, 0);
		for (ListDataListener l : m_listeners) {
			l.contentsChanged(e);
		}
	}

	@Override
	public String getTitle() {
		return "Expiries:";
	}

	@Override
	public List<String> getItems() {
		return new ArrayList<String>(m_setting.getAvailableItems());
	}

	@Override
	public List<String> getSelection() {
		return m_setting.getExpiries();
	}

	@Override
	public void setSelected(String expiry, boolean selected) {
		List<String> chosen = new ArrayList<String>(getSelection());
		// Removing first keeps an expiry from appearing twice when it is selected again; a newly
		// selected expiry moves to the end of the order.
		chosen.remove(expiry);
		if (selected) {
			chosen.add(expiry);
		}
		setSelection(chosen.toArray());
	}

	@Override
	public boolean isSelectable(String expiry) {
		return !isExcluded(expiry);
	}

	@Override
	public int getState(String expiry) {
		// State 1 means selected and 0 unselected, the two states getStateCount reports.
		return getSelection().contains(expiry) ? 1 : 0;
	}

	@Override
	public int getStateCount() {
		return 2;
	}

	@Override
	public List<String> sortItems(List<String> items) {
		String[] sorted = items.toArray(new String[items.size()]);
		Arrays.sort(sorted);
		return Arrays.asList(sorted);
	}

	@Override
	public Color getColor(String expiry) {
		return m_setting.getColor(expiry);
	}

	@Override
	public void addListDataListener(ListDataListener listener) {
		m_listeners.add(listener);
	}

	@Override
	public void removeListDataListener(ListDataListener listener) {
		m_listeners.remove(listener);
	}
}
