package trader.tab;

/**
 * Chooses tab contents. A filter overrides accept, matches or accepts; each hands on to the next.
 */
public interface TabFilter {
	default boolean accept(TabContent tab) {
		return matches(tab);
	}

	default boolean matches(TabContent tab) {
		return accepts(tab);
	}

	default boolean accepts(TabContent tab) {
		return accept(tab);
	}
}
