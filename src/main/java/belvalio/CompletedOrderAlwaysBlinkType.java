package belvalio;

import talrenex.history.BlinkVolume;
import talrenex.history.OrderRecord;

import trader.common.tag.ChainTags;

/**
 * Blinks for every completed order; the instance meant for use is CompletedOrderBlinkType.ALWAYS.
 */
public class CompletedOrderAlwaysBlinkType extends CompletedOrderBlinkType {

	CompletedOrderAlwaysBlinkType() {
		super(ChainTags.BLINK_ALWAYS.getKey());
	}

	@Override
	public BlinkVolume getBlinkVolume(OrderRecord order) {
		return BlinkVolume.HIGH;
	}

	/** Deserialization gives back the shared instance, with its tag. */
	Object readResolve() {
		return CompletedOrderBlinkType.ALWAYS;
	}
}
