/*
 * Adds the id of each changed order to a set supplied by the caller, so the caller can see which
 * orders changed.
 */
package trader.permticket;

import java.util.Set;

import jclient.Order;

import jutils.KeyedChangeListener;

final class CollectIdsListener implements KeyedChangeListener<Order> {
  CollectIdsListener(Set set) {
    seen = set;
  }
  
  final Set seen;
  @Override
  public void onChange(Order order) {
    seen.add(order.getId());
  }
}
