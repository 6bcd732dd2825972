package feature.volatilitylab.base;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * The choice of one expiry among those available, kept in a single-expiry setting.
 */
@SuppressWarnings("rawtypes")
public class ExpiryComboModel extends AbstractListModel implements ComboBoxModel, ExpiryFilter {

	private static final long serialVersionUID = 1L;

	private final SoloExpirySetting m_setting;

	public ExpiryComboModel(SoloExpirySetting setting) {
		m_setting = setting;
	}

	@Override
	public int getSize() {
		return m_setting == null ? 0 : m_setting.getAvailableItems().size();
	}

	@Override
	public Object getElementAt(int index) {
		return m_setting.getAvailableItems().get(index);
	}

	@Override
	public Object getSelectedItem() {
		return m_setting == null ? null : m_setting.getSelectedExpiry();
	}

	@Override
	public void setSelectedItem(Object item) {
		if (m_setting != null) {
			m_setting.setSelectedExpiry(item == null ? null : item.toString());
			fireContentsChanged(this, -1, -1);
		}
	}

	/** Regular (monthly) expiries are told apart from the weekly and quarterly ones. */
	@Override
	public boolean accepts(String expiry) {
		return m_setting != null && !m_setting.getNonRegularExpiries().contains(expiry);
	}

	/** The available expiries changed: the list is shown again. */
	public void refresh() {
		fireContentsChanged(this, 0, Math.max(0, getSize() - 1));
	}
}
