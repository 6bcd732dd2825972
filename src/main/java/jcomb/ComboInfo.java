package jcomb;

/**
 * A combination as its legs' listeners see it: its legs, and how many there are.
 */
public interface ComboInfo extends Iterable<ComboLeg> {
	int getLegCount();
}
