/*
 * Tracks the quote elements of a comparison chart: benchmarks, custom entries and a selection
 * drawn from both. Most mutators build a new list and swap the field in, so lists handed out
 * earlier keep their old content. getSelected derives the visible selection by keeping selected
 * items that are still custom or benchmark, dropping futures and capping at the legend slot count.
 * equals, hashCode and toString all go through getSelected, so two contents with the same visible
 * selection are equal whatever their other lists hold.
 */
package feature.volatilitylab.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jclient.Article;

import jutils.ChartUtils;

import jxmlable.DontObfuscate;

import feature.volatilitylab.ui.LegendModel;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

public final class ComparisonContent implements DontObfuscate {

	private ArQuoteElements m_selectedItems = new ArQuoteElements();

	private ArQuoteElements m_custom = new ArQuoteElements();

	private ArQuoteElements m_benchmark = new ArQuoteElements();

	public List<QuoteElement> getCustom() {
		return Collections.unmodifiableList(m_custom);
	}

	public List<QuoteElement> getBenchmark() {
		return Collections.unmodifiableList(m_benchmark);
	}

	/**
	 * Replaces any null field, then empties the existing lists in place rather than swapping in
	 * new ones.
	 */
	public void clearAll() {
		if (m_selectedItems == null) {
			m_selectedItems = new ArQuoteElements();
		}

		if (m_custom == null) {
			m_custom = new ArQuoteElements();
		}

		if (m_benchmark == null) {
			m_benchmark = new ArQuoteElements();
		}

		m_selectedItems.reset();
		m_custom.reset();
		m_benchmark.reset();
	}

	/**
	 * Selected items that are neither custom nor benchmark stay in m_selectedItems but are hidden
	 * here, and the result keeps the selection order.
	 */
	public List<QuoteElement> getSelected() {
		Set<QuoteElement> customAndBenchmark = new HashSet<QuoteElement>(m_custom);
		customAndBenchmark.addAll(m_benchmark);

		List<QuoteElement> result = new ArrayList<QuoteElement>(m_selectedItems);
		result.retainAll(customAndBenchmark);

		// remove futures
		for (Iterator<QuoteElement> i = result.iterator(); i.hasNext();) {
			if (Article.isFuture(i.next().getType())) {
				i.remove();
			}
		}

		// drop the last items above the maximum
		while (result.size() > LegendModel.SLOTS.length) {
			result.remove(result.size() - 1);
		}

		return result;
	}

	/**
	 * Replaces the benchmarks, keeps only the two newest custom entries, remembers which of those
	 * were visibly selected, selects the first two benchmarks, then reselects the remembered
	 * custom ones. The remembered ones are selected last, so they become the newest selections and
	 * setSelected's cap evicts older entries first.
	 */
	public void setBenchmarks(List<Article> benchmarks) {
		m_benchmark = new ArQuoteElements();
		for (Article article : benchmarks) {
			m_benchmark.add(QuoteElement.fromArticle(article));
		}
		trimCustom(2);

		// cache currently selected custom articles
		Set<QuoteElement> selectedCustomArticles = new HashSet<QuoteElement>();
		for (QuoteElement element : getSelected()) {
			if (m_custom.contains(element)) {
				selectedCustomArticles.add(element);
			}
		}

		// select the first benchmarks
		for (int i = 0, max = Math.min(2, m_benchmark.size()); i < max; i++) {
			setSelected(m_benchmark.get(i), true);
		}

		// restore previously selected custom articles as selected
		for (QuoteElement e : selectedCustomArticles) {
			setSelected(e, true);
		}
	}

	/**
	 * @return true if item was added/removed, false if nothing changed.
	 */
	public boolean setSelected(QuoteElement item, boolean isSelected) {
		// Adding to a full selection evicts from the front; e.g. if SLOTS has four entries,
		// selecting E on [A,B,C,D] gives [B,C,D,E].
		if (isSelected) {
			if (m_selectedItems.contains(item)) {
				return false;
			}
			final ArQuoteElements elements = new ArQuoteElements();
			elements.addAll(m_selectedItems);
			elements.add(item);

			// drop the oldest items above the maximum
			while (elements.size() > LegendModel.SLOTS.length) {
				elements.remove(0);
			}

			m_selectedItems = elements;
			return true;
		} else {
			if (!m_selectedItems.contains(item)) {
				return false;
			}
			final ArQuoteElements elements = new ArQuoteElements();
			elements.addAll(m_selectedItems);
			elements.remove(item);
			m_selectedItems = elements;
			return true;
		}
	}

	/**
	 * @return false if contains this item.
	 */
	public boolean addCustom(QuoteElement item) {
		boolean result = false;
		if (!m_custom.contains(item)) {
			ArQuoteElements elements = new ArQuoteElements();
			elements.addAll(m_custom);

			elements.add(item);

			m_custom = elements;

			result = true;
		}
		setSelected(item, true);
		return result;
	}

	/**
	 * The item stays in m_selectedItems; getSelected hides it unless it is also a benchmark.
	 */
	public void removeCustom(QuoteElement item) {
		if (m_custom.contains(item)) {
			ArQuoteElements elements = new ArQuoteElements();
			elements.addAll(m_custom);

			elements.remove(item);

			m_custom = elements;
		}
	}

	/**
	 * Keeps the last max entries, which are the ones added most recently by addCustom.
	 */
	private void trimCustom(int max) {
		if (m_custom.size() <= max) {
			return;
		}
		ArQuoteElements elements = new ArQuoteElements();
		elements.addAll(m_custom);

		// drop the oldest items above the maximum
		while (elements.size() > max) {
			elements.remove(0);
		}

		m_custom = elements;
	}

	/**
	 * Adopts the other's lists by reference, so both instances share them until a mutator here
	 * swaps a field.
	 */
	public boolean updateFrom(ComparisonContent other) {
		boolean hasChanges = false;
		if (!m_selectedItems.equals(other.m_selectedItems)) {
			m_selectedItems = other.m_selectedItems;
			hasChanges = true;
		}
		if (!m_custom.equals(other.m_custom)) {
			m_custom = other.m_custom;
			hasChanges = true;
		}
		if (!m_benchmark.equals(other.m_benchmark)) {
			m_benchmark = other.m_benchmark;
			hasChanges = true;
		}
		return hasChanges;
	}

	@Override
	public boolean equals(Object obj) {
		// Compares only the visible selection from getSelected, not the custom or benchmark lists.
		return (obj instanceof ComparisonContent) ? ChartUtils.areEqual(getSelected(), ((ComparisonContent) obj)
		    .getSelected()) : false;
	}

	@Override
	public int hashCode() {
		return ChartUtils.hash(new Object[] { getSelected() });
	}

	@Override
	public String toString() {
		return getSelected().toString();
	}
}
