/*
 * Holds the selected custom days and a short list of candidate days. resetDefaults fills null
 * fields, seeding the selection with two default dates, and tops the custom list up to three
 * recent weekdays before today. equals and hashCode use only the selection.
 */
package feature.volatilitylab.base;

import java.util.Calendar;
import java.util.List;

import jutils.ChartUtils;
import jutils.EqualityHelper;
import jutils.ClientCalendar;

import jxmlable.DontObfuscate;

public class CustomDaysContent implements DontObfuscate {

	private ArCustomDay m_selectedItems;

	private ArCustomDay m_custom;

	public ArCustomDay getCustom() {
		return m_custom;
	}

	public ArCustomDay getSelectedItems() {
		return m_selectedItems;
	}

	public void resetDefaults() {
		if (m_selectedItems == null) {
			m_selectedItems = new ArCustomDay();
			m_selectedItems.add(CustomDate.FIRST_DEFAULT);
			m_selectedItems.add(CustomDate.SECOND_DEFAULT);
		}

		if (m_custom == null) {
			m_custom = new ArCustomDay();
		}

		// Walks back from yesterday, moving Saturday or Sunday to Friday and shifting i so the
		// next step starts before that Friday. The first skip weekdays, one per existing entry,
		// are passed over; e.g. with one entry and today a Monday, Friday is skipped and Thursday
		// and Wednesday are added.
		int skip = m_custom.size();
		int i = 0;
		while (m_custom.size() < 3) {
			ClientCalendar toAdd = ClientCalendar.today().addDays(--i);
			// move weekend days back to Friday
			switch (toAdd.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SATURDAY:
				toAdd = toAdd.addDays(-1);
				i--;
				break;
			case Calendar.SUNDAY:
				toAdd = toAdd.addDays(-2);
				i -= 2;
				break;
			}
			if (skip > 0) {
				skip--;
			} else {
				m_custom.add(new CustomDate(toAdd));
			}
		}
	}

	public void setCustom(List<CustomDate> customDays) {
		m_custom = new ArCustomDay(customDays);
	}

	public void setSelectedItems(List<CustomDate> customDays) {
		m_selectedItems = new ArCustomDay(customDays);
	}

	/**
	 * Both fields of this instance must be non-null, as after resetDefaults; the other's lists are
	 * copied into new ArCustomDay instances.
	 */
	public boolean updateFrom(CustomDaysContent other) {
		boolean hasChanges = false;
		if (!m_custom.equals(other.m_custom)) {
			setCustom(other.m_custom);
			hasChanges = true;
		}
		if (!m_selectedItems.equals(other.m_selectedItems)) {
			setSelectedItems(other.m_selectedItems);
			hasChanges = true;
		}
		return hasChanges;
	}

	@Override
	public boolean equals(Object obj) {
		Boolean p = EqualityHelper.checkTrivial(this, obj);
		if (p != null) {
			return p;
		}

		CustomDaysContent other = (CustomDaysContent) obj;
		return ChartUtils.areEqual(m_selectedItems, other.m_selectedItems);
	}

	@Override
	public int hashCode() {
		return ChartUtils.hash(new Object[] { m_selectedItems });
	}

	@Override
	public String toString() {
		return m_selectedItems == null ? "" : m_selectedItems.toString();
	}

}
