/*
 * Collects active and archived trade reports into one list and narrows it by the parameter when
 * one is given. The list is then handed to ApplicationHub.scheduleRefresh with the value 60 and
 * the status display.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.SettingsHolder;

import jutils.Dispatcher;

class RefreshTradeReportsAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    RefreshTradeReportsAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        final String filter = this.getParameter();
        final List list = settingsHolder.getReportManager().getActiveReports().getReports();
        // addAll is called on the list returned for the active reports, so the archived entries
        // are appended to that same list object.
        list.addAll(settingsHolder.getReportManager().getArchivedReports().getReports());
        if (PrivateHotkeyAction.branchFlag != 0) {
            return;
        }
        // An empty parameter skips filtering, so every gathered report is passed to
        // scheduleRefresh.
        if (Dispatcher.isNotEmpty(filter)) {
            ApplicationHub.filterReports(list, filter);
        }
        ApplicationHub.scheduleRefresh(list, 60, this.getStatus());
    }
}
