/*
 * Takes the contract id of the active selected row and marks every element carrying that id as
 * invalid across the workspace's quote lists. These are the ticker, quote and watch lists of both
 * pages, plus the scanner, monitor, mosaic, portfolio, option, chain, basket and alert tables.
 * With no selection, or with a row that is already invalid, it prompts for a valid row instead.
 * Any exception raised along the way goes to Dispatcher.handleException.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.SelectedRowHolder;
import jclient.SettingsHolder;
import jclient.QuoteRow;

import jutils.Dispatcher;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

class MarkContractInvalidAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    MarkContractInvalidAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        // branchFlag is read once, so every check in this call sees the same value. When it is
        // zero the normal path runs; when it is nonzero the method returns before anything is
        // touched.
        final int flag = PrivateHotkeyAction.branchFlag;
        try {
            final SelectedRowHolder holder = this.getClient().getSelectionTracker().getActiveRow();
            // Breaking out of this labelled block falls through to the prompt, while the success
            // path returns from inside it. The prompt therefore shows only for a missing or
            // already invalid row.
            invalid: {
                if (flag != 0) {
                    return;
                }
                if (holder == null) {
                    break invalid;
                }
                // value first holds the invalid-row test as 1 or 0. Once the row is known to be
                // valid, it is reused to hold the row's conid.
                int value = QuoteRow.isInvalidRow(holder.getRow()) ? 1 : 0;
                if (flag == 0) {
                    if (value != 0) {
                        break invalid;
                    }
                    value = holder.getRow().getConid();
                }
                final int conid = value;
                // Each list is visited in turn. A conid found in none of them still reaches the
                // success message, because no match is required.
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getPrimaryPage().getTickerTable().getElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getPrimaryPage().getQuoteElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getPrimaryPage().getWatchTable().getElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getSecondaryPage().getTickerTable().getElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getSecondaryPage().getQuoteElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getSecondaryPage().getWatchTable().getElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getScannerTable().getElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getMonitorTable().getElements());
                // Unlike the other lists, the mosaic table is read from the client's own layout
                // rather than from the settings holder's layout.
                this.removeMatching(conid, this.getClient().getLayout().getWorkspace().getMosaicTable().getElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getPortfolioTable().getElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getOptionTable().getElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getChainTable().getElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getBasketTable().getElements());
                this.removeMatching(conid, settingsHolder.getLayout().getWorkspace().getAlertTable().getElements());
                this.getStatus().show("conid=" + conid + " has been market invalid");
                return;
            }
            this.getStatus().show("Please choose a valid EC in page");
        }
        catch (Exception ex) {
            Dispatcher.handleException(ex);
        }
    }
    
    // Marks every element with the given conid as invalid.
    private void removeMatching(final int conid, final ArQuoteElements list) {
        final int flag = PrivateHotkeyAction.branchFlag;
        // The loop walks from the last index down to zero. An empty list runs it zero times, and
        // null entries are passed over.
        for (int i = list.size() - 1; i >= 0; --i) {
            final QuoteElement element = list.getElement(i);
            if (flag != 0) {
                break;
            }
            if (element != null && element.getConid() == conid) {
                element.markInvalid();
            }
        }
    }
}
