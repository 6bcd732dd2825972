package belvalio;

import talrenex.history.BlinkVolume;
import talrenex.history.OrderRecord;

import trader.common.tag.ChainTags;

/**
 * Blinks only for orders that the system cancelled; the instance meant for use is
 * CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM.
 */
public class CompletedOrderSystemCancelledBlinkType extends CompletedOrderBlinkType {

	CompletedOrderSystemCancelledBlinkType() {
		super(ChainTags.BLINK_ON_SYSTEM_CANCEL.getKey());
	}

	@Override
	public BlinkVolume getBlinkVolume(OrderRecord order) {
		return order.isCancelledBySystem() ? BlinkVolume.HIGH : BlinkVolume.NONE;
	}

	/** Deserialization gives back the shared instance, with its tag. */
	Object readResolve() {
		return CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM;
	}
}
