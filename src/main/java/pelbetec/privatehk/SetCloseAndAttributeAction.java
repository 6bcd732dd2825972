/*
 * Overrides the close price and attribute of the active row. Both values are written to the record
 * data and to the record snapshot, then a record update is fired and the selection holder is
 * refreshed. An empty parameter resets the values; otherwise the parameter must read
 * close;attribute. Without an active row it prompts for one.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.text.ParseException;
import java.util.StringTokenizer;

import jclient.SelectedRowHolder;
import jclient.SettingsHolder;
import jclient.QuoteRow;
import jclient.record.RecordData;

import jutils.Dispatcher;

class SetCloseAndAttributeAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    SetCloseAndAttributeAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        final int flag = PrivateHotkeyAction.branchFlag;
        final SelectedRowHolder holder = this.getClient().getSelectionTracker().getActiveRow();
        final QuoteRow quoteRow;
        if (flag == 0 && holder == null) {
            quoteRow = null;
        }
        else {
            quoteRow = holder.getRow();
        }
        noRow: {
            if (flag == 0 && quoteRow == null) {
                break noRow;
            }
            // The record data is cast to RecordData so that close and attribute can be set on it
            // alongside the snapshot.
            final RecordData recordData = (RecordData)quoteRow.getRecord().getData();
            if (flag == 0 && Dispatcher.isEmpty(this.getParameter())) {
                // The reset path writes Double.MAX_VALUE as the close and 0 as the attribute, and
                // shows no status message.
                recordData.setClose(Double.MAX_VALUE);
                recordData.setAttribute(0);
                quoteRow.getRecord().getSnapshot().setClose(Double.MAX_VALUE);
                quoteRow.getRecord().getSnapshot().setAttribute(0);
                quoteRow.getRecord().fireUpdate();
            }
            else {
                try {
                    // For "12.5;3", close becomes 12.5 and attribute 3. Only a ParseException from
                    // the close is caught. A missing second token throws NoSuchElementException
                    // and a non-integer attribute throws NumberFormatException, both of which
                    // leave this method.
                    final StringTokenizer stringTokenizer = new StringTokenizer(this.getParameter(), ";");
                    final double close = Dispatcher.parseDouble(stringTokenizer.nextToken());
                    final int attribute = Integer.parseInt(stringTokenizer.nextToken());
                    recordData.setClose(close);
                    recordData.setAttribute(attribute);
                    quoteRow.getRecord().getSnapshot().setClose(close);
                    quoteRow.getRecord().getSnapshot().setAttribute(attribute);
                    quoteRow.getRecord().fireUpdate();
                    this.getStatus().show("Set close=" + close + "; attr=" + attribute + " for " + quoteRow.getSymbol());
                }
                catch (ParseException ex2) {
                    // When the close fails to parse, nothing is written, but the holder is still
                    // refreshed below.
                    Dispatcher.logError(ex2);
                }
            }
            // The refresh runs after both the reset path and the set path.
            holder.refresh();
            if (flag == 0) {
                return;
            }
        }
        this.getStatus().show("Please select one ticker row");
    }
}
