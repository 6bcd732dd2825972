/*
 * Keeps up to ten exchange selection settings keyed by exchange id, in access order. A read or
 * write moves an entry to the end, and inserting an eleventh drops the least recently used one.
 * The key and value class getters give MapOfXmlables the key type and the single value type.
 */
package feature.volatilitylab.base;

import java.util.LinkedHashMap;
import java.util.Map;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

/**
 * Exchange id to selection setting cache, keeping the most recently used entries
 */
public class ExchangeCacheMap extends LinkedHashMap<Integer, ExchangeSelectionSetting> implements DontObfuscate,
    MapOfXmlables<Integer> {

	@Override
	public Class<Integer> getKeyClass() {
		return Integer.class;
	}

	@Override
	public Class<ExchangeSelectionSetting>[] getValueClasses() {
		return ENTRY_CLASSES;
	}

	private static final int MAX_ENTRIES = 10;

	@SuppressWarnings("unchecked")
	private static final Class<ExchangeSelectionSetting>[] ENTRY_CLASSES = new Class[] { ExchangeSelectionSetting.class };

	@Override
	protected boolean removeEldestEntry(Map.Entry<Integer, ExchangeSelectionSetting> eldest) {
		return size() > MAX_ENTRIES;
	}

	public ExchangeCacheMap() {
		// The true flag selects access order, which removeEldestEntry relies on to drop the least
		// recently used entry.
		super(MAX_ENTRIES, 0.75f, true);
	}

}
