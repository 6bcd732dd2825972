/*
 * Passes the dividend service's answer back to the bridge: a schedule is attached, which can
 * complete readiness, while an error is only logged with the main bridge, which may still be null.
 */
package feature.market.efp;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendScheduleListener;

import jutils.ChartUtils;

class DividendScheduleCallback implements DividendScheduleListener {
   final EfpMarketBridge bridge;

   DividendScheduleCallback(EfpMarketBridge shim) {
      this.bridge = shim;
   }

   @Override
   public void onSchedule(DerivedSchedule schedule) {
      EfpMarketBridge.attachScheduleOf(this.bridge, schedule);
   }

   @Override
   public void onError(String errorMsg) {
      ChartUtils.logWarning("failed to retrieve dividends for [" + EfpMarketBridge.mainBridgeOf(this.bridge) + "]: " + errorMsg);
   }
}
