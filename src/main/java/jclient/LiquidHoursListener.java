/*
 * Callback for liquid-hours requests on a market record: an update refreshes the owning
 * MarketRecord, and a failure only logs that the default time zone is used.
 */
package jclient;

class LiquidHoursListener implements feature.lh.LiquidHoursCallback {

    final MarketRecord owner;

    LiquidHoursListener(MarketRecord owner) {
        this.owner = owner;
    }

    @Override
    public void onLiquidHoursUpdate(feature.lh.LiquidHoursJob job) {
        owner.refresh();
    }

    @Override
    public void onLiquidHoursFailed() {
        jutils.ChartUtils.logInfo("Halted Last: using default time zone for " + MarketRecord.getSource(owner).getDescription() + " due to failed liquid hours request.");
    }
}
