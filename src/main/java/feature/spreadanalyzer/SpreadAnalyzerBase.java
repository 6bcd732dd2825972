package feature.spreadanalyzer;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.jolt.ref.time.Expiry;

import jclient.Article;

import jutils.ChartUtils;

/**
 * What the analyzers share: the expiry of a contract, and the analyzer settings of each contract,
 * which a new analyzer of the contract starts from.
 */
public class SpreadAnalyzerBase {

	private static final SpreadAnalyzerDualExpiryContent DEFAULTS = new SpreadAnalyzerDualExpiryContent();

	private static final Comparator<Expiry> DAY_ORDER = new Comparator<Expiry>() {
		@Override
		public int compare(Expiry a, Expiry b) {
			return a.compareYYYYMMDD(b);
		}
	};

	private static final Map<Article, SpreadAnalyzerDualExpiryContent> SETTINGS = new ConcurrentHashMap<Article, SpreadAnalyzerDualExpiryContent>();

	protected SpreadAnalyzerBase() {
	}

	/** The expiry of the contract; null for a contract without one. */
	public static Expiry expiryOf(Article contract) {
		String text = contract == null ? null : contract.getExpiry();
		if (ChartUtils.isEmpty(text)) {
			return null;
		}
		try {
			return Expiry.valueOf(text);
		} catch (ParseException e) {
			ChartUtils.logWarning("Bad expiry " + text + " of " + contract);
			return null;
		}
	}

	/** The expiry, or the model's expiry when there is none. */
	public static Expiry expiryOf(Expiry expiry, Expiry modelExpiry) {
		return expiry != null ? expiry : modelExpiry;
	}

	/** Orders expiries by their day, whatever their time. */
	public static Comparator<Expiry> expiryComparator() {
		return DAY_ORDER;
	}

	/** The settings an analyzer starts from before those of its contract. */
	public static SpreadAnalyzerDualExpiryContent getDefaultSettings() {
		return DEFAULTS;
	}

	/** The settings of the contract's last analyzer; null when it had none. */
	public static SpreadAnalyzerDualExpiryContent getSettings(Article contract) {
		return contract == null ? null : SETTINGS.get(contract);
	}

	static void putSettings(Article contract, SpreadAnalyzerDualExpiryContent settings) {
		SETTINGS.put(contract, settings);
	}
}
