/*
 * Calendar panel that hands each day's allowed check to DatePickerField.isDateEnabledFor for its
 * owning field, passing the three ints through unchanged.
 */
package feature.volatilitylab.ui;

import feature.date.FilteredCalendarPanel;

class DatePickerCalendar
extends FilteredCalendarPanel {
    final DatePickerField owner;

    DatePickerCalendar(DatePickerField datePickerField) {
        this.owner = datePickerField;
    }

    @Override
    public boolean isDateAllowed(int n, int n2, int n3) {
        return DatePickerField.isDateEnabledFor(this.owner, n, n2, n3);
    }
}
