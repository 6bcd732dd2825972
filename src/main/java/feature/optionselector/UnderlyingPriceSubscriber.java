package feature.optionselector;

import solleza.data.MarkerPrice;

import javax.swing.SwingUtilities;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordSubscriber;
import jclient.record.Subscribable;

import obtator.jutils.thread.DelayedTimer;
import obtator.trader.common.Disposable;

/**
 * Fetches the underlying price for option selector
 */
class UnderlyingPriceSubscriber extends RecordSubscriber implements RecordListener, Disposable, Subscribable {

	/** Article of the underlying */
	private final Article		context;

	/** Market record for underlying */
	private final MarketRecord		priceFeed;

	/** Marker for feed */
	private final MarkerPrice		marker;

	/** Last fetched price */
	private double			lastPrice			= Double.MAX_VALUE;

	/** Flag indicating we have received an update */
	private boolean			priceReceived	= false;

	/** Pending action */
	private Runnable			pendingAction;

	/**
	 * @return Last received price
	 */
	public double getLastPrice() {
		// Double.MAX_VALUE means no price has been found yet.
		return lastPrice;
	}

	/** @return Number of decimal places for format */
	public int getPriceDecimals() {
		// Decimals come from the underlying's contract details.
		return context.getContractDetails().getDecimals();
	}

	/**
	 * Create subscriber
	 * 
	 * @param article
	 *            Context
	 */
	public UnderlyingPriceSubscriber(Article article) {

		/* Set subscriber name */
		super("OptionSelector:UnderlyingPriceSubscriber", KeepAlivePreference.AS_IS);

		/* Create feed */
		context = article;
		priceFeed = article.getMarketData().getRecord(KeepAlivePreference.AS_IS);
		// The constructor subscribes at once and then schedules a delayed refresh task with a 2000
		// delay.
		marker = MarkerPrice.LAST;

		/* Start marker */
		subscribe();

		/* Schedule delayed task */
		DelayedTimer.schedule(2000, new DelayedRefreshTask(this));
	}

	/** Run now if a price is known or an update arrived, else run on the next update */
	public synchronized void whenPriceReady(Runnable action) {

		// A price that is known or an update that has arrived runs the action now. Otherwise it
		// waits, and only the last waiting action is kept.
		if (OptionSelector.debugMode) {
			return;
		}

		/* Execute now if possible */
		if (lastPrice != Double.MAX_VALUE) {
			// An update that carried no price still counts, so the action is not held back
			// forever.
			action.run();
		} else if (priceReceived) {

			/* We have received an update, but no price was found */
			action.run();
		} else {

			/* Wait till the first update */
			pendingAction = action;
		}
	}

	@Override
	public void subscribe() {
		marker.subscribe(priceFeed, this);
	}

	@Override
	public void desubscribe() {
		marker.desubscribe(priceFeed, this);
	}

	@Override
	public synchronized void onRecordUpdate(RecordIds ids) {

		/* Save last price */
		boolean bF = OptionSelector.debugMode;
		// Set on every update, even one that yields no price.
		priceReceived = true;
		lastPrice = marker.snapshot(context, KeepAlivePreference.AS_IS).getPrice();
		if (!bF && lastPrice == Double.MAX_VALUE) {
			// The record's current price is the fallback when the marker snapshot has no price.
			lastPrice = priceFeed.getCurrentPrice();
		}

		/* Execute pending action */
		if (bF || pendingAction != null) {
			// The action runs later on the Swing event thread and is cleared, so it runs at most
			// once.
			SwingUtilities.invokeLater(pendingAction);
			pendingAction = null;
		}
	}

	@Override
	public void destroy() {

		/* Remove markers */
		desubscribe();
	}

	static boolean hasReceivedPrice(UnderlyingPriceSubscriber subscriber) {
		// Static accessor for the received flag; it says nothing about whether a price was found.
		return subscriber.priceReceived;
	}

	/** The multiplier of the underlying's price; 1 when its contract gives none. */
	public int getMultiplier() {
		return Math.max(1, context.getMultiplier());
	}
}
