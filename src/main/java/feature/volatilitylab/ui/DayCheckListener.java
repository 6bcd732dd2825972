/*
 * Flips a DateRowPanel's date in and out of its owner's initial dates whenever the checkbox
 * changes, then repaints the owner so the row colours follow.
 */
package feature.volatilitylab.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DayCheckListener
implements ItemListener {
    final DateSelectionPanel panel;
    final DateRowPanel item;

    DayCheckListener(DateRowPanel dateRowPanel, DateSelectionPanel dateSelectionPanel) {
        this.item = dateRowPanel;
        this.panel = dateSelectionPanel;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        int n = Flags.mode;
        if (n == 0) {
            // With Flags.mode 0, rows without a date are ignored.
            if (this.item.date == null) {
                return;
            }
        }
        DateSelectionPanel dateSelectionPanel = this.item.owner;
        if (n == 0) {
            // If remove returns false the date was absent, so it is added. Each event flips
            // membership whatever the event's selected state is.
            if (!DateSelectionPanel.getInitialDates(dateSelectionPanel).remove(this.item.date)) {
                DateSelectionPanel.getInitialDates(this.item.owner).add(this.item.date);
            }
            dateSelectionPanel = this.item.owner;
        }
        dateSelectionPanel.repaint();
    }
}
