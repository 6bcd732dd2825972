/*
 * Supplies the tint for a DateRowPanel's checkbox. It is black when the row's date is not among
 * the owner's initial dates. Otherwise it is the host model's ranked colour for that date within
 * those initial dates.
 */
package feature.volatilitylab.ui;

import java.awt.Color;

class DateColorProvider
implements ColorProvider {
    final DateSelectionPanel panel;
    final DateRowPanel row;

    DateColorProvider(DateRowPanel dateRowPanel, DateSelectionPanel dateSelectionPanel) {
        this.row = dateRowPanel;
        this.panel = dateSelectionPanel;
    }

    @Override
    public Color getColor() {
        // Reads the row's owner rather than the panel field passed to the constructor.
        DateSelectionPanel dateSelectionPanel = this.row.owner;
        if (Flags.mode == 0) {
            if (!DateSelectionPanel.getInitialDates(dateSelectionPanel).contains(this.row.date)) {
                return Color.BLACK;
            }
            dateSelectionPanel = this.row.owner;
        }
        return dateSelectionPanel.host.getModel().getColorFor(DateSelectionPanel.getInitialDates(this.row.owner), this.row.date);
    }
}
