package solleza.settings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A time period a chart can show, found by its name. DEFAULT, PREFERRED, CUSTOM and CUSTOM_ENTRY
 * are the special periods of the period choosers.
 */
public class TimePeriod {

	private static final Map<String, TimePeriod> BY_NAME = new LinkedHashMap<String, TimePeriod>();

	public static final TimePeriod DEFAULT = new TimePeriod("Default", true);
	public static final TimePeriod PREFERRED = new TimePeriod("Preferred", true);
	public static final TimePeriod CUSTOM = new TimePeriod("Custom", true);
	/** The chooser entry that opens the custom period editor; choosing it selects CUSTOM. */
	public static final TimePeriod CUSTOM_ENTRY = new TimePeriod("Custom...", true);

	private final String name;
	private final boolean special;

	public TimePeriod(String name) {
		this(name, false);
	}

	private TimePeriod(String name, boolean special) {
		this.name = name;
		this.special = special;
		synchronized (BY_NAME) {
			if (!BY_NAME.containsKey(name)) {
				BY_NAME.put(name, this);
			}
		}
	}

	/** The period of the name; null when no period has it. */
	public static TimePeriod fromName(String name) {
		synchronized (BY_NAME) {
			return BY_NAME.get(name);
		}
	}

	/** Whether the period is one of the special entries rather than a span of time. */
	public static boolean isSpecial(TimePeriod period) {
		return period != null && period.special;
	}


	@Override
	public String toString() {
		return name;
	}
}
