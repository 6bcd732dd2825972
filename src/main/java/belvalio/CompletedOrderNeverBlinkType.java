package belvalio;

import talrenex.history.BlinkVolume;
import talrenex.history.OrderRecord;

import trader.common.tag.ChainTags;

/**
 * Has a singleton instance as underlying order blink type
 */
public class CompletedOrderNeverBlinkType extends CompletedOrderBlinkType {

	
	/**
	 * Package-private; the instance meant for use is CompletedOrderBlinkType.NEVER.
	 */
	CompletedOrderNeverBlinkType( ) {
		super( ChainTags.BLINK_NEVER.getKey());		
	}

	
	/**
	 * @return BlinkVolume.NONE
	 */
	@Override
	public BlinkVolume getBlinkVolume( OrderRecord o) {
		return BlinkVolume.NONE;
	}
	
			
	/**
	 * @return the singleton instance whenever this class is instantiated
	 */
	Object readResolve() {
		// Returning NEVER on deserialization restores the transient tag and keeps identity checks
		// working.
		return CompletedOrderBlinkType.NEVER;
	}
}
