/*
 * Asks each visited session's activity indicator panel to schedule a refresh, and skips sessions
 * without a panel while guard is zero.
 */
package feature.activityindicator;

import jclient.ClientSession;

import feature.mainwin.WindowVisitor;

final class IndicatorRefreshVisitor
    implements WindowVisitor {

    @Override
    public void visit(ClientSession session) {
        ActivityIndicatorPanel panel = session.getActivityIndicatorPanel();
        if(ActivityIndicatorPanel.guard == 0 && panel == null) {
            return;
        }
        panel.scheduleRefresh();
    }
}
