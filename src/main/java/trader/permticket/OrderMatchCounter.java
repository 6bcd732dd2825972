/*
 * Counts changed orders against two filters. The first counter goes up when the first filter
 * matches; otherwise the second goes up when the second filter matches.
 */
package trader.permticket;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.Order;
import jclient.OrderFilter;

import jutils.KeyedChangeListener;

class OrderMatchCounter implements KeyedChangeListener<Order> {
  final OrderFilter firstFilter;
  
  OrderMatchCounter(OrderEntryHotkeys hotkeys, OrderFilter filter1, AtomicInteger count1, OrderFilter filter2, AtomicInteger count2) {
    owner = hotkeys;
    firstFilter = filter1;
    firstCount = count1;
    secondFilter = filter2;
    secondCount = count2;
  }
  
  final AtomicInteger firstCount;
  final OrderFilter secondFilter;
  final AtomicInteger secondCount;
  
  @Override
  public void onChange(Order order) {
    // An order that matches both filters is counted only once, in the first counter.
    if (firstFilter.matches(order)) {
      firstCount.incrementAndGet();
      return;
    }
    if (secondFilter.matches(order)) secondCount.incrementAndGet();
  }
  
  final OrderEntryHotkeys owner;
}
