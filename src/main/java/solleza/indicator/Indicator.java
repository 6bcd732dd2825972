package solleza.indicator;

/**
 * An indicator a chart shows, as its settings dialog selects it.
 */
public interface Indicator {
	/** The name the indicator is listed by. */
	String getDisplayName();
}
