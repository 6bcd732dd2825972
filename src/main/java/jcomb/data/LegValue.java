package jcomb.data;

import jcomb.ComboLeg;

/**
 * A value of each leg of a combination that adds up to the combination's: a price or a size.
 */
public interface LegValue {

	/** The leg's value; NaN while the leg has none. */
	double valueOf(ComboLeg leg);
}
