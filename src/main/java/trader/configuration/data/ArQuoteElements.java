package trader.configuration.data;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** A list of quote elements, as the configurations keep them. */
public class ArQuoteElements extends ArrayList<QuoteElement> {

	/** Whether contents of the type are quote elements themselves. */
	public static boolean isQuoteElement(Class<?> type) {
		return QuoteElement.class.isAssignableFrom(type);
	}

	public QuoteElement getElement(int index) {
		return get(index);
	}

	/** Drops the empty elements and the repeated ones, keeping the order. */
	public void normalize() {
		LinkedHashSet<QuoteElement> kept = new LinkedHashSet<QuoteElement>();
		for (QuoteElement e : this) {
			if (e != null && e.isValid()) kept.add(e);
		}
		clear();
		addAll(kept);
	}

	public void reset() {
		clear();
	}
}
