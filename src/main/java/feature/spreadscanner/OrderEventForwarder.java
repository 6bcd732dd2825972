/*
 * Receives order callbacks and posts each order onto the tracker's shared queue as an
 * OrderEventTask, instead of handling it on the calling thread; the listener argument is ignored.
 */
package feature.spreadscanner;

import jclient.Account;

import jclient.Order;

import trader.order.OrderCallback;
import trader.order.OrderListener;

class OrderEventForwarder implements OrderCallback
{
	final SpreadScannerOrderTracker scanner;
	final Account account;
	OrderEventForwarder(SpreadScannerOrderTracker scanner, Account account)
	{
		this.scanner = scanner;
		this.account = account;
	}

	@Override
	public void onOrder(Order order, OrderListener listener)
	{
		SpreadScannerOrderTracker.getQueue().post(new OrderEventTask(this, order));
	}
}
