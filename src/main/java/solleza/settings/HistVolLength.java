package solleza.settings;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The number of trading days that a historical volatility is measured over.
 */
public enum HistVolLength {
	DAYS_10(10), DAYS_20(20), DAYS_30(30), DAYS_60(60), DAYS_90(90), DAYS_180(180);

	/** Every length, shortest first. */
	public static final List<HistVolLength> ALL = Collections.unmodifiableList(Arrays.asList(values()));

	private final int m_days;

	private HistVolLength(int days) {
		m_days = days;
	}

	public int getDays() {
		return m_days;
	}

	@Override
	public String toString() {
		return m_days + "D";
	}
}
