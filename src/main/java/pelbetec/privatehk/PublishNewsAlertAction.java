/*
 * Publishes a news alert for a ticker row through ReutersFeed, driven by a parameter of the form
 * TITLE,PROVIDER. The payload comes from HotkeyPacketEncoder.serialize, built from the provider, a
 * fresh id from NewsGapFillHandler.idCounter, the current time, and the title joined with the
 * row's description. An empty parameter shows the expected format.
 */
package pelbetec.privatehk;

import feature.rss.reuters.ReutersFeed;

import java.awt.Component;
import java.util.Calendar;
import java.util.StringTokenizer;

import jclient.SelectedRowHolder;
import jclient.SettingsHolder;
import jclient.QuoteRow;

import jutils.Dispatcher;

class PublishNewsAlertAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    PublishNewsAlertAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        final int flag = PrivateHotkeyAction.branchFlag;
        if (flag == 0 && Dispatcher.isNotEmpty(this.getParameter())) {
            final StringTokenizer stringTokenizer = new StringTokenizer(this.getParameter(), ",");
            // Both tokens are required. A parameter without a comma shows the example instead.
            if (stringTokenizer.countTokens() < 2) {
                this.getStatus().show("Example: TITLE,DJ");
                return;
            }
            // Only the first two tokens are used. For "Halt,DJ,x" the title is Halt, the provider
            // is DJ, and x is ignored.
            final String title = stringTokenizer.nextToken().trim();
            final String provider = stringTokenizer.nextToken().trim();
            // The tracker's active row takes priority; only when there is none does the selection
            // of the invoking component supply the row.
            final SelectedRowHolder holder = this.getClient().getSelectionTracker().getActiveRow();
            final QuoteRow quoteRow;
            if (holder == null) {
                quoteRow = pelbetec.selection.SelectionUtils.getSelectedRow(component);
            }
            else {
                quoteRow = holder.getRow();
            }
            if (!QuoteRow.isEmptyRow(quoteRow)) {
                // idCounter is post-incremented, so the alert uses its current value. For example,
                // a counter at 5 sends id "5" and leaves 6 for the next alert.
                ReutersFeed.publish(HotkeyPacketEncoder.serialize(provider, Integer.toString(NewsGapFillHandler.idCounter++), 2, 1, Calendar.getInstance().getTime(), title + " for " + quoteRow.getDescription()), null, quoteRow);
                this.getStatus().show("Sent alert to " + quoteRow.getDisplayName());
            }
            else {
                this.getStatus().show("Select ticker row");
            }
            return;
        }
        this.getStatus().show("Example: TITLE,DJ");
    }
}
