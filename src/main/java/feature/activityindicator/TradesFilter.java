/*
 * Accepts a monitor tab only when its content data's selection has the trades type;
 * TradesIndicator counts the accepted monitors to decide whether the trades badge is active.
 */
package feature.activityindicator;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityContent;

import trader.tab.TabContent;
import trader.tab.TabFilter;

/** Filter specific to the trades monitor tab. */
final class TradesFilter
    implements TabFilter {
    @Override
    public boolean accept(TabContent content) {
        return
            ((ActivityContent) content)
                .getContentData()
                .getSelection()
                .getType() ==
                ActivityMonitorContentType.TRADES;
    }
}
