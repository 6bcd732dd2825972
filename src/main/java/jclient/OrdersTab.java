/*
 * A trading page that lists orders of every kind and offers order actions. Incoming orders pass
 * through handleOrder, which filters them and posts an OrderPageEvent to the page's message queue.
 * processEvent later takes each event and either updates the parent order's row or replaces or
 * adds the order's own row.
 */
package jclient;

import jcolumn.Layout;

import belvalio.ShowOrderType;

import jtable.layout.LayoutTableOptions;

public class OrdersTab extends TradingPage
{

  @Override
  public boolean showsAllOrders()
  {
    return true;
  }

  public static OrdersTab createOrdersTab(String title, Layout layout)
  {
    final OrdersTab tab = new OrdersTab(layout, LayoutTableOptions.ORDERS);
    tab.setMode(6);
    tab.setShowOrderType(ShowOrderType.SHOW_ALL_ORDERS);
    tab.setTitle(title);
    return tab;
  }

  private OrdersTab(Layout layout, LayoutTableOptions tableOptions)
  {
    super(layout, tableOptions, false);
  }

  @Override
  public void handleOrder(Order order)
  {
    // Own orders that are no longer active are dropped. Any other order is queued if it is visible
    // or if this tab is the owner's active page.
    if (order.isOwnOrder() && !order.isActive())
    {
      return;
    }
    boolean orderShouldBeShown = order.isVisible();
    if (orderShouldBeShown || getOwner().getActivePage() == this)
    {
      getMessageQueue().post(new OrderPageEvent(order));
    }
  }

  @Override
  public boolean supportsOrderActions()
  {
    return true;
  }

  @Override
  protected void processEvent(PageEvent event)
  {
    // Only OrderPageEvent events carry an order, and every other event is ignored.
    if (!(event instanceof OrderPageEvent))
    {
      return;
    }

    OrderPageEvent eventEntry = (OrderPageEvent)event;
    final Order order = eventEntry.getOrder();
    if (order.isInactive())
    {
      return;
    }
    if (order.isSuppressed())
    {
      return;
    }
    if (isChildOrder(order))
    {
      updateParent(order, order.getParentOrder().getOrderId(), true);
      return;
    }
    // An order that is already held is removed first, so the add below stores its current state.
    // The add happens only when no row carries the order's key.
    if (containsOrder(order.getOrderId()))
    {
      removeOrder(order.getOrderId());
    }

    if (findRow(order.getOrderKey()) == -1)
    {
      addOrder(order.getOrderId(), order);
    }
  }
}
