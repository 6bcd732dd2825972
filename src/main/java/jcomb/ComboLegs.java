package jcomb;

import java.util.ArrayList;

/**
 * The legs of a combination.
 */
public class ComboLegs extends ArrayList<ComboLeg> {

	public ComboLeg getLeg(int index) {
		return get(index);
	}
}
