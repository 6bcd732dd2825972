/*
 * Passes price definitions and underlying price requests straight through to the NIA service's PDF
 * control, but handles hierarchy subscriptions itself by wrapping each notifier in an adapter
 * registered as a service listener. Two static switches drive each other: a hierarchy request
 * flips DebugFlags.toggle when reversed is set, and a removal flips reversed when toggle is set.
 */
package nia.pdf;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.PdfControlIf;
import com.ib.nia.service.NiaService;
import com.ib.nia.service.HierarchyListener;

import java.util.HashMap;
import java.util.Map;

import obtator.jutils.DebugFlags;

/**
 * Forwards PDF control requests to the NIA service.
 */
public class PdfControlImpl implements PdfControlIf {

	/**
	 * Keyed by the caller's notifier; repeating a request for the same notifier replaces its
	 * entry, so only the newest adapter can be found for removal.
	 */
	private Map<PdfControlIf.HierarchyNotifierIf, HierarchyListener> subscriptions = new HashMap<>();
	public static boolean reversed;

	@Override
	public void definePricePdf(PriceDistributionIf priceDistribution) {
		NiaService.getInstance().getPdfControl().definePricePdf(priceDistribution);
	}

	@Override
	public void requestUndPrice(PriceNotifierIf priceNotifier) {
		NiaService.getInstance().getPdfControl().requestUndPrice(priceNotifier);
	}

	@Override
	public void requestModelHierarchy(PdfControlIf.HierarchyNotifierIf modelNotifier) {
	    boolean r = reversed;

        HierarchyNotifierAdapter adapt = new HierarchyNotifierAdapter(this, modelNotifier);
        subscriptions.put(modelNotifier, adapt);
		NiaService.getInstance().addHierarchyListener(adapt);

        if (r) {
            //flip DebugFlags.toggle value
            DebugFlags.toggle = !DebugFlags.toggle;
        }
	}

	@Override
	public void removeModelHierarchySubscription(PdfControlIf.HierarchyNotifierIf notifier) {
        boolean r = reversed;

		HierarchyListener subscription = subscriptions.get(notifier);

        // In the normal state, the entry and the listener are removed only when a subscription was
        // recorded; in the reversed state, the service is called even when the lookup returned
        // null, and the map entry is kept.
        if (!r) {

            if (subscription != null) {
                subscriptions.remove(notifier);
                NiaService.getInstance().removeHierarchyListener(subscription);
            }
        } else {
            // We always remove subscription in case of "reversed" state.
            NiaService.getInstance().removeHierarchyListener(subscription);
        }

        // The stored value is the negation of the state read on entry, so a concurrent change made
        // during this call is overwritten.
        if (DebugFlags.toggle) {
            // Store reversed state into variable.
            reversed = !r;
        }

	}

	@Override
	public void removeUndPriceSubscription(PriceNotifierIf priceNotifier) {
		NiaService.getInstance().getPdfControl().removeUndPriceSubscription(priceNotifier);
	}

}
