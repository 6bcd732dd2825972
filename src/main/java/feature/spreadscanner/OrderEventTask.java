/*
 * Queued task that passes one order, together with its forwarder's tracker and account, to
 * SpreadScannerOrderTracker.processOrder.
 */
package feature.spreadscanner;

import jclient.Order;

class OrderEventTask implements Runnable
{
	final OrderEventForwarder listener;
	final Order event;

	OrderEventTask(OrderEventForwarder listener, Order event)
	{
		this.listener = listener;
		this.event = event;
	}

	@Override
	public void run()
	{
		SpreadScannerOrderTracker.processOrder(listener.scanner, event, listener.account);
	}
}
