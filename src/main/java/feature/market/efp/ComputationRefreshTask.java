/*
 * Runs on the Swing event thread after a dividend change and shows one message per recalculated
 * order on the main frame, built by ChainTags.BC from the order's description.
 */
package feature.market.efp;

import java.util.List;

import jclient.AppContext;
import jclient.Order;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

class ComputationRefreshTask implements Runnable {
   final List orders;
   final EfpMarketBridge bridge;

   ComputationRefreshTask(EfpMarketBridge target, List changed) {
      this.bridge = target;
      this.orders = changed;
   }

   @Override
   public void run() {
      for (Order order : (List<Order>) this.orders) {
         ChartUtils.showMessage(AppContext.instance().getMainFrame(), ChainTags.BC.format(new String[]{order.getDescription(true)}));
      }

   }
}
