package feature.rss.newswire;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * What a news source offers. NEWS_ONLY and MARKET_SIGNALS_ONLY are the capability sets that news
 * requests ask for.
 */
public enum SourceCapability {
	ANY("*"), NEWS("N"), MARKET_SIGNALS("M"), SOCIAL_SENTIMENT("S"), RESEARCH("R");

	/** Requests for news. */
	public static final Set<SourceCapability> NEWS_ONLY = Collections.unmodifiableSet(EnumSet.of(NEWS));

	/** Requests for market signals. */
	public static final Set<SourceCapability> MARKET_SIGNALS_ONLY = Collections.unmodifiableSet(EnumSet.of(MARKET_SIGNALS));

	/** Page modes 2 and 3 show market signals; the other modes show news. */
	private static final int FIRST_SIGNALS_MODE = 2;

	private static final int LAST_SIGNALS_MODE = 3;

	private final String m_code;

	private SourceCapability(String code) {
		m_code = code;
	}

	/** The short code the capability is stored and shown under. */
	public String code() {
		return m_code;
	}

	/** The capabilities a newswire page of the mode asks for. */
	public static Set<SourceCapability> getCapabilitiesForMode(int mode) {
		return mode >= FIRST_SIGNALS_MODE && mode <= LAST_SIGNALS_MODE ? MARKET_SIGNALS_ONLY : NEWS_ONLY;
	}
}
