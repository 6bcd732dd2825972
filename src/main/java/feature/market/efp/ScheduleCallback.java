package feature.market.efp;

import feature.dividends.DerivedSchedule;
import feature.dividends.ScheduleListener;

/** Hears of a new dividend schedule of the stock: the EFP orders are priced again. */
class ScheduleCallback implements ScheduleListener {

   final EfpMarketBridge bridge;

   ScheduleCallback(EfpMarketBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public void scheduleChanged(DerivedSchedule schedule) {
      EfpMarketBridge.onDividendsChangedOf(this.bridge);
      EfpMarketBridge.notifyComputationChangedOf(this.bridge);
   }
}
