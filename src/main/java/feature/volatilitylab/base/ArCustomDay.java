/*
 * A list of CustomDate values that jxmlable code can store, with CustomDate reported as the
 * element class.
 */
package feature.volatilitylab.base;

import java.util.ArrayList;
import java.util.Collection;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * A list of custom days, saved as one element per day.
 */
public class ArCustomDay extends ArrayList<CustomDate> implements ListOfXmlables<CustomDate>, DontObfuscate {

	private static final long serialVersionUID = 1L;

	public ArCustomDay() {
	}

	/**
	 * Copies the days in the collection's iteration order; a null collection throws.
	 */
	public ArCustomDay(Collection<CustomDate> days) {
		super(days);
	}

	@Override
	public Class<CustomDate> getElementClass() {
		return CustomDate.class;
	}

	@Override
	public String getElementName() {
		return null;
	}
}
