/*
 * Maps each key to a collection of values. addValue goes through getOrCreate, which asks the
 * subclass's createCollection for a new collection the first time a key is seen and stores it, so
 * later adds for that key share it. clone replaces the copy's backing map with Cloner.copy of the
 * original.
 */
package jutils.collection;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import jutils.pattern.Cloner;

/**
 * A generified map that has the behavior of {@code Map<Key, Collection<Value>>}
 */
public abstract class MultiValueMap<K, V, TCol extends Collection<V>> extends AbstractMap<K, TCol> implements Cloneable {

	private Map<K, TCol> map;
	/**
	 * Construct a {@code MultiValueMap} backed by the given map.
	 * @param map backing map
	 */
	public <M extends Map<K, TCol>&Cloneable> MultiValueMap(Map<K, TCol> map) {
		this.map = map;
	}

	@Override
	public Set<Map.Entry<K, TCol>> entrySet() {
		return map.entrySet();
	}

	@Override
	public TCol put(K k, TCol v) {
		return map.put(k, v);
	}

	public TCol addValue( K key, V value ) {
		// For example, addValue(k, 1) then addValue(k, 2) leaves one collection under k holding
		// both 1 and 2.
		TCol col = getOrCreate(key);
		col.add( value );
		return col;
	}

	public TCol getOrCreate(K key) {
		TCol value = map.get(key);
		if (!CollectionUtils.skipChecks && value == null) {
			value = createCollection();
			map.put(key, value);
		}
		return value;
	}

	protected abstract TCol createCollection();

	@Override
	@SuppressWarnings(value="unchecked")
	protected Object clone() throws CloneNotSupportedException {
		MultiValueMap<K,V,TCol> mvm = (MultiValueMap<K,V,TCol>) super.clone();
		mvm.map = (Map<K, TCol>) Cloner.copy((Map<K, TCol> & Cloneable)map);
		return mvm;
	}

}
