package feature.volatilitylab.ui;

import javax.swing.event.ChangeListener;

import feature.volatilitylab.base.DisplayDateProvider;

import jutils.ClientCalendar;

/**
 * The display date of a content, as a date field shows and edits it; the content's listener hears
 * each change.
 */
public class SettingValueModel extends ValueModel {

	private final DisplayDateProvider m_content;

	public SettingValueModel(Object content, ChangeListener listener) {
		m_content = (DisplayDateProvider) content;
		addChangeListener(listener);
	}

	@Override
	public Object getValue() {
		String date = m_content.getDisplayDate();
		return date == null ? null : ClientCalendar.parseDate(date);
	}

	@Override
	public void setValue(Object value) {
		m_content.setDisplayDate(value == null ? null : ClientCalendar.toDateString((java.util.Calendar) value));
	}

	/** The content changed elsewhere: the field shows it again. */
	public void notifyChanged(Object source) {
		fireStateChanged(source);
	}
}
