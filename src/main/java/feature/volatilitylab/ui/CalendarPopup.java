package feature.volatilitylab.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.date.CalendarPanel;

/**
 * The popup of a date field: picking a day closes it, and the field takes the day over.
 *
 * @param <T> the calendar shown
 */
class CalendarPopup<T extends CalendarPanel> extends PopupWindow<T> {

	private static final long serialVersionUID = 1L;

	CalendarPopup(DatePickerField owner, T calendar, final Runnable onPicked) {
		super(owner, calendar, null);
		calendar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				onPicked.run();
			}
		});
	}
}
