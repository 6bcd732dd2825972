package feature.customspread;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Article;

import trader.common.data.DataChangeListener;

/**
 * A spread the user puts together from contracts, each with its ratio.
 */
public class CustomSpread {

	/** The ratio of each leg, in the order the legs were added. */
	private final Map<Article, Integer> m_legs = new LinkedHashMap<Article, Integer>();

	private final List<DataChangeListener> m_listeners = new CopyOnWriteArrayList<DataChangeListener>();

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

	/** Adds the leg, or changes its ratio, and tells the listeners. */
	public void addLeg(Article contract, int ratio) {
		m_legs.put(contract, Integer.valueOf(ratio));
		for (DataChangeListener l : m_listeners) {
			l.dataChanged(this);
		}
	}

	/** Told when the legs of the spread change. */
	public void addListener(DataChangeListener listener) {
		if (!m_listeners.contains(listener)) {
			m_listeners.add(listener);
		}
	}
}
