package feature.customspread;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.Article;

/**
 * A spread the user puts together from contracts, each with its ratio.
 */
public class CustomSpread {

	/** The ratio of each leg, in the order the legs were added. */
	private final Map<Article, Integer> m_legs = new LinkedHashMap<Article, Integer>();

	public static boolean isNull(CustomSpread spread) {
		return spread == null || !spread.isDefined();
	}

	/** Whether the spread has any leg. */
	public boolean isDefined() {
		return !m_legs.isEmpty();
	}

	/** Defined, and every leg a contract with a ratio. */
	public boolean isValid() {
		if (!isDefined()) {
			return false;
		}
		for (Map.Entry<Article, Integer> leg : m_legs.entrySet()) {
			if (Article.isEmpty(leg.getKey()) || leg.getValue().intValue() == 0) {
				return false;
			}
		}
		return true;
	}

	public void addLeg(Article contract, int ratio) {
		m_legs.put(contract, Integer.valueOf(ratio));
	}
}
