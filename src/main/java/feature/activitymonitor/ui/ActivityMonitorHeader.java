/*
 * Column header panel for the activity monitor that keeps a reference to its portfolio view and
 * uses the ACTIVITY_MONITOR font type.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;

import trader.common.tag.ChainTag;

class ActivityMonitorHeader extends ColumnHeaderPanel {
    final PortfolioActivityView owner;
    
    /**
     * This is called from the ColumnHeaderPanel constructor, before owner is set, so it must not
     * read subclass fields.
     */
    @Override
    protected FontType getFontType() {
        return FontType.ACTIVITY_MONITOR;
    }
    
    ActivityMonitorHeader(final PortfolioActivityView owner, final ChainTag columnTag) {
        super(columnTag);
        this.owner = owner;
    }
}
