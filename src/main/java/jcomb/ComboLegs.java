package jcomb;

import java.util.ArrayList;
import java.util.List;

import jfix.LegInfo;

/**
 * The legs of a combination.
 */
public class ComboLegs extends ArrayList<ComboLeg> {

	/** The legs as the security types list the components of a combo. */
	public List<LegInfo> toList() {
		return new ArrayList<LegInfo>(this);
	}

	public ComboLeg getLeg(int index) {
		return get(index);
	}

	/** The sum of the legs' prices; NaN while a leg has none. */
	public double sumPrices(jcomb.data.LegValue price) {
		return sum(price);
	}

	/** The sum of the legs' sizes; NaN while a leg has none. */
	public double sumSizes(jcomb.data.LegValue size) {
		return sum(size);
	}

	private double sum(jcomb.data.LegValue value) {
		double total = 0;
		for (ComboLeg leg : this) {
			total += value.valueOf(leg);
		}
		return isEmpty() ? Double.NaN : total;
	}
}
