package feature.volatilitylab.ui;

import feature.volatilitylab.base.CustomDate;

import java.util.Calendar;
import java.util.List;

import javax.swing.JCheckBox;

import jutils.ClientCalendar;

/**
 * The date of an editable custom-day row, as its date field shows and edits it. A picked date
 * takes the row's place among the custom days and is checked.
 */
class DateValueModel extends ValueModel {

    final DateRowPanel row;
    final JCheckBox checkBox;

    DateValueModel(DateRowPanel row, JCheckBox checkBox) {
        this.row = row;
        this.checkBox = checkBox;
    }

    @Override
    public Object getValue() {
        return row.date == null ? null : row.date.getValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        if (value == null) {
            return;
        }
        CustomDate old = row.date;
        CustomDate date = new CustomDate(new ClientCalendar(((Calendar) value).getTime()));
        row.date = date;
        List<CustomDate> custom = DateSelectionPanel.getCustomDates(row.owner);
        if (row.index < custom.size()) {
            custom.set(row.index, date);
        } else {
            custom.add(date);
        }
        List<CustomDate> selected = DateSelectionPanel.getInitialDates(row.owner);
        selected.remove(old);
        if (checkBox.isSelected()) {
            selected.add(date);
        } else {
            // the check box listener adds the date
            checkBox.setSelected(true);
        }
        fireStateChanged(this);
        row.owner.repaint();
    }
}
