package jcomb;

/**
 * A combination as its legs' listeners see it: its legs, and how many there are.
 */
public interface ComboInfo extends Iterable<ComboLeg> {
	int getLegCount();

	/** The leg at the index, in the order of the legs. */
	ComboLeg getLeg(int index);
}
