package belvalio;

/**
 * How long each headline stays on the news line before the next one shows; the settings start
 * with the default delay.
 */
public enum NewsAlternationDelay {
	ALTERNATION_DELAY_DEFAULT
}
