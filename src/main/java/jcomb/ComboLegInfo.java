package jcomb;

/**
 * What a combination's legs tell about how it is shown.
 */
public class ComboLegInfo {

	private final ComboLegs legs;

	public ComboLegInfo(ComboLegs legs) {
		this.legs = legs;
	}

	/** Whether the combination gets the general underlying icon: two legs or more, all on one symbol. */
	public boolean hasUnderlyingIcon() {
		if (legs == null || legs.size() < 2) {
			return false;
		}
		String symbol = legs.getLeg(0).getSymbol();
		for (ComboLeg leg : legs) {
			if (symbol == null || !symbol.equals(leg.getSymbol())) {
				return false;
			}
		}
		return true;
	}
}
