package feature.lh;

/**
 * An option expiration date (yyyyMMdd) of an underlying; an invalid one has no trading.
 */
public class Expiration {

	/** Stands for no expiration. */
	public static final Expiration NONE = new Expiration("", false);

	private final String m_date;

	private final boolean m_valid;

	public Expiration(String date, boolean valid) {
		m_date = date;
		m_valid = valid;
	}

	public String getDate() {
		return m_date;
	}

	public boolean isValid() {
		return m_valid;
	}
}
