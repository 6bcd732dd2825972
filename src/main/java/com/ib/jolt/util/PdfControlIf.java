package com.ib.jolt.util;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.price.PriceNotifierIf;

/**
 * Controls the price distributions (PDFs) of the engine and the subscriptions to them.
 */
public interface PdfControlIf {

	void definePricePdf(PriceDistributionIf priceDistribution);

	void requestUndPrice(PriceNotifierIf priceNotifier);

	void removeUndPriceSubscription(PriceNotifierIf priceNotifier);

	void requestModelHierarchy(PdfControlIf.HierarchyNotifierIf notifier);

	void removeModelHierarchySubscription(PdfControlIf.HierarchyNotifierIf notifier);

	/**
	 * Told when the hierarchy of the engine's models changes.
	 */
	public interface HierarchyNotifierIf {

		void onModelHierarchyChanged(String hierarchy);
	}
}
