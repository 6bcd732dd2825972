/*
 * Run by the date popup to copy the calendar's pick into the owner's ValueModel, then revalidate
 * the owner.
 */
package feature.volatilitylab.ui;

class RevalidateTask implements Runnable {
    final DatePickerField owner;

    RevalidateTask(DatePickerField owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The picked date is only taken over when it is selectable and differs from the current value
        if (owner.isDateAllowed(DatePickerField.getDateModel(owner).getSelectedDate())) {
            // For example, picking the day already held causes no setValue and no event. A null
            // current value accepts any allowed pick.
            if (DatePickerField.getDataSource(owner).getValue() != null) {
                if( DatePickerField.getDateModel(owner).getSelectedDate().isSameDay(DatePickerField.getDataSource(owner).getValue())==false )
                {
                    DatePickerField.getDataSource(owner).setValue(DatePickerField.getDateModel(owner).getSelectedDate());
                    DatePickerField.getDataSource(owner).fireStateChanged(owner);
                }
            }
            else
            {
                DatePickerField.getDataSource(owner).setValue(DatePickerField.getDateModel(owner).getSelectedDate());
                DatePickerField.getDataSource(owner).fireStateChanged(owner);
            }
        }
        // Runs whether or not the value was taken.
        owner.revalidate();
    }
}
