/*
 * Adds one chosen expiry to the inherited expiry lists and colors, and equals and hashCode look
 * only at that choice. Each time colors are assigned, a choice that is no longer available is
 * cleared and an empty choice gets a default.
 */
package feature.volatilitylab.base;

import jutils.ArString;
import jutils.ChartUtils;

/**
 * Selected value of the opt date combo box
 */
public class SoloExpirySetting extends AbstractExpiriesSetting {

	// selected expiry
	private String m_selectedExpiry;

	/**
	 * Reports null while no dates are available, whatever value is stored.
	 */
	public String getSelectedExpiry() {
		if (getAvailableItems().isEmpty()) {
			return null;
		}
		return m_selectedExpiry;
	}

	public void setSelectedExpiry(String expiry) {
		m_selectedExpiry = expiry;
	}

	@Override
	public void assignColors() {
		super.assignColors();

		if (!getAvailableItems().contains(m_selectedExpiry)) {
			m_selectedExpiry = null;
		}

		if (m_selectedExpiry != null) {
			return;
		}

		// If every available date is non-regular, the first one is chosen; otherwise the first
		// available date not in the non-regular list. E.g. available [A,B,C] with non-regular [B]
		// picks A. If neither case finds a date, the choice stays null.
		if (getNonRegularExpiries().equals(getAvailableItems())) {
			if (!getAvailableItems().isEmpty()) {
				m_selectedExpiry = getAvailableItems().get(0);
				return;
			}
		}
		ArString nonDefaults = getAvailableItems();
		for (String expiry : nonDefaults) {
			if (!getNonRegularExpiries().contains(expiry)) {
				m_selectedExpiry = expiry;
				break;
			}
		}
	}

	/**
	 * super.updateFrom copies lists and colors without calling assignColors, so the choice is
	 * taken straight from the other rather than re-derived.
	 */
	public boolean updateFrom(SoloExpirySetting other) {
		boolean hasChanges = super.updateFrom(other);
		if (!ChartUtils.areEqual(m_selectedExpiry, other.m_selectedExpiry)) {
			m_selectedExpiry = other.m_selectedExpiry;
			hasChanges = true;
		}
		return hasChanges;
	}

	@Override
	public int hashCode() {
		return ChartUtils.hashCodeOf((Object) getSelectedExpiry());
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof SoloExpirySetting ? ChartUtils.areEqual(getSelectedExpiry(), ((SoloExpirySetting) obj)
		    .getSelectedExpiry()) : false;
	}
}
