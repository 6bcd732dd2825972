package feature.combo.position;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Article;

/**
 * A position held in a combo: the quantity of the combo, and the ratio of each leg filled. The
 * change listeners are told when a leg is filled or the position is refreshed.
 */
public class ComboPosition {

	/** No position. */
	public static final ComboPosition none = new ComboPosition(null, 0);

	/** The ratio of each filled leg, by leg contract id. */
	public static class LegQuantities {

		private final Map<Integer, Double> m_quantities = new LinkedHashMap<Integer, Double>();

		/** The leg contract ids, in the order the legs were filled. */
		public List<Integer> getKeys() {
			return new ArrayList<Integer>(m_quantities.keySet());
		}

		/** The ratio of the leg, Double.MAX_VALUE when it was not filled. */
		public double getQuantity(int conid) {
			Double q = m_quantities.get(Integer.valueOf(conid));
			return q == null ? Double.MAX_VALUE : q.doubleValue();
		}

		void put(int conid, double quantity) {
			m_quantities.put(Integer.valueOf(conid), Double.valueOf(quantity));
		}
	}

	private final Article m_article;

	private final double m_quantity;

	private final LegQuantities m_legQuantities = new LegQuantities();

	private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();

	public ComboPosition(Article article, double quantity) {
		m_article = article;
		m_quantity = quantity;
	}

	public Article getArticle() {
		return m_article;
	}

	public double getQuantity() {
		return m_quantity;
	}

	/** The key of the combo contract, which names the position in a selection; null for none. */
	public String getKey() {
		return m_article == null ? null : m_article.getKey();
	}

	public LegQuantities getLegQuantities() {
		return m_legQuantities;
	}

	public void addChangeListener(ChangeListener l) {
		m_listeners.add(l);
	}

	public void removeChangeListener(ChangeListener l) {
		m_listeners.remove(l);
	}

	/** Records the filled leg with its ratio in the combo, and tells the listeners. */
	public void updateLeg(Article leg) {
		String key = String.valueOf(leg.getConid());
		double ratio = m_article == null || !m_article.isCombo() ? 1 : m_article.getLegRatios().getRatio(key);
		m_legQuantities.put(leg.getConid(), ratio);
		refresh();
	}

	/** Tells the listeners that the position changed. */
	public void refresh() {
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : m_listeners) {
			l.stateChanged(e);
		}
	}

	@Override
	public String toString() {
		return "ComboPosition " + m_article + " " + m_quantity;
	}
}
