/*
 * Footer for the activity monitor portfolio table. It draws its text color and portfolio item from
 * the activity monitor view and tracks model changes through listeners on the owning table.
 */
package feature.activitymonitor.ui;

import jalrotor.portfolio.PortfolioItem;

import jcolumn.sort.SortEvents;

import java.awt.Color;

class PortfolioTableFooter extends ActivityMonitorFooter {
    private final ActivityMonitorPortfolioTable owner;

    @Override
    public Color getTextColor() {
        return ActivityMonitorView.getDefaultTextColor();
    }
    @Override
    public Color getBackgroundColor() {
        // Returns null rather than a fixed color.
        return null;
    }
    @Override
    public void onRefresh() {
        // A refresh re-sorts the owner table with the REFRESH sort event.
        this.owner.getSorter().sort(this.owner, SortEvents.REFRESH);
    }
    @Override
    public PortfolioItem getPortfolioItem() {
        return ActivityMonitorView.getInstance().getContext().getAccountManager().getPortfolioItem();
    }
    @Override
    public boolean isAvailable() {
        // Returns whether the owner table is filtered out.
        return this.owner.isFilteredOut();
    }
    @Override
    public void addListener(final ModelChangeListener listener) {
        this.owner.addModelListener(listener);
    }
    @Override
    public void removeListener(final ModelChangeListener listener) {
        this.owner.removeModelListener(listener);
    }

    PortfolioTableFooter(final ActivityMonitorPortfolioTable owner) {
        this.owner = owner;
        // owner is assigned before refresh(), so any override that refresh() reaches can already
        // use it.
        this.refresh();
    }
}
