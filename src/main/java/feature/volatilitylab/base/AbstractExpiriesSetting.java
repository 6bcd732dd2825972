/*
 * Holds the sorted list of expiry dates loaded from a ParamEntry, the subset counted as
 * non-regular, and a chart color per date. loadFrom rebuilds both lists from the entry and then
 * calls assignColors. assignColors gives regular dates the first palette slots and non-regular
 * dates the slots after them. updateFrom copies another setting's lists and colors and reports
 * whether anything differed. ensureLists replaces null lists and recolors; the color map is
 * transient and is filled only by assignColors or updateFrom.
 */
package feature.volatilitylab.base;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jfix.ParamEntry;

import jutils.ArString;
import jutils.ClientCalendar;

import jxmlable.DontObfuscate;

/**
 * Available and non-regular expiry dates with their chart colors
 */
public class AbstractExpiriesSetting implements DontObfuscate {

	// all available exchanges expiries
	private ArString m_avaiableItems = new ArString();

	// non-regular expiries, or all available ones when none are given
	private ArString m_nonRegularExpiries = new ArString();

	/**
	 * Transient map from expiry string to chart color, replaced whole by assignColors.
	 */
	private transient HashMap<String, Color> colorMap = new HashMap<String, Color>();

	public ArString getNonRegularExpiries() {
		return m_nonRegularExpiries;
	}

	public ArString getAvailableItems() {
		return m_avaiableItems;
	}

	public Color getColor(String expiry) {
		// Null and dates with no assigned color both fall back to black.
		return expiry != null && colorMap.containsKey(expiry) ? colorMap.get(expiry) : Color.BLACK;
	}

	public void ensureLists() {
		if (m_avaiableItems == null) {
			m_avaiableItems = new ArString();
		}
		if (m_nonRegularExpiries == null) {
			m_nonRegularExpiries = new ArString();
		}
		assignColors();
	}

	/**
	 * Replaces this instance's lists and color map with copies of the other's, and returns true if
	 * any of the three differed; colors are copied, not recomputed.
	 */
	public boolean updateFrom(AbstractExpiriesSetting other) {
		boolean hasChanges = false;
		if (!m_avaiableItems.equals(other.m_avaiableItems)) {
			m_avaiableItems = new ArString(other.m_avaiableItems);
			hasChanges = true;
		}
		if (!m_nonRegularExpiries.equals(other.m_nonRegularExpiries)) {
			m_nonRegularExpiries = new ArString(other.m_nonRegularExpiries);
			hasChanges = true;
		}
		if (!colorMap.equals(other.colorMap)) {
			colorMap = new HashMap<String, Color>(other.colorMap);
			hasChanges = true;
		}
		return hasChanges;
	}

	private static List<String> filterFutureExpiries(List<String> items) {
		final List<String> result = new ArrayList<String>();
		// Today's date string and every item are parsed as integers and compared numerically, so
		// items must be numeric date strings; an item equal to today passes the >= test and is
		// kept.
		final int now = Integer.parseInt(ClientCalendar.toDateString((Calendar) new ClientCalendar()));
		for (String item : items) {
			if (Integer.parseInt(item) >= now) {
				result.add(item);
			}
		}

		return result;
	}

	public final void loadFrom(ParamEntry pair) {
		// init everything
		m_avaiableItems = new ArString();
		m_nonRegularExpiries = new ArString();
		if (pair != null) {
			// The exchange expiries are used first; the fallback list is read only when they are
			// null.
			List<String> exchanges = pair.getExpiries();
			if (exchanges == null) {
				exchanges = pair.getFallbackExpiries();
			}

			if (exchanges != null) {
				// Only dates from today onward reach the available list.
				exchanges = filterFutureExpiries(exchanges);
				m_avaiableItems.addAll(exchanges);
			}

			Collections.sort(m_avaiableItems);

			// A given non-regular list is taken unfiltered; without one, every filtered exchange
			// date counts as non-regular, which leaves assignColors no regular dates.
			List<String> custom = pair.getNonRegularExpiries();
			if (custom != null) {
				m_nonRegularExpiries.addAll(pair.getNonRegularExpiries());
			} else {
				custom = exchanges;
				if (custom != null) {
					m_nonRegularExpiries.addAll(exchanges);
				}
			}

			Collections.sort(m_nonRegularExpiries);

			// error case
			if (m_avaiableItems.isEmpty()) {
				return;
			}

			assignColors();
		}
	}

	public void assignColors() {
		colorMap = new HashMap<String, Color>();

		Color[] colors = ColorPalette.getColors();

		// i runs on across both loops, so non-regular dates continue where regular ones stopped,
		// and once past the palette end every date gets the last color; e.g. with 3 colors,
		// regular A,B and non-regular C,D give A→0, B→1, C→2, D→2.
		int i = 0;
		/* regular expiry dates */
		List<String> regular = new ArrayList<String>(m_avaiableItems);
		regular.removeAll(m_nonRegularExpiries);
		for (String date : regular) {
			colorMap.put(date, colors[Math.min(i++, colors.length - 1)]);
		}
		/* non-regular expiry dates */
		List<String> nonRegular = new ArrayList<String>(m_avaiableItems);
		// Non-regular here means available but not regular, so non-regular entries missing from
		// the available list get no color.
		nonRegular.removeAll(regular);
		for (String date : nonRegular) {
			colorMap.put(date, colors[Math.min(i++, colors.length - 1)]);
		}

	}

}
