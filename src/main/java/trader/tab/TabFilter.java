package trader.tab;

/**
 * Chooses tab contents. Callers call accept; a filter overrides accept, matches or accepts, which
 * accept hands on to in turn. A filter that overrides none chooses no tab.
 */
public interface TabFilter {
	default boolean accept(TabContent tab) {
		return matches(tab);
	}

	default boolean matches(TabContent tab) {
		return accepts(tab);
	}

	default boolean accepts(TabContent tab) {
		return false;
	}
}
