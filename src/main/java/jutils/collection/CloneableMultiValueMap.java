package jutils.collection;

import java.util.Collection;
import java.util.Map;

import jutils.pattern.Cloner;

/**
 * A {@link MultiValueMap} that creates each new value collection by cloning
 * a prototype collection.
 */
public class CloneableMultiValueMap<K, V, TCol extends Collection<V>&Cloneable> extends MultiValueMap<K,V,TCol>{


	private final TCol prototype;

	public CloneableMultiValueMap(Map<K, TCol> mapPrototype, TCol prototype) {
		super(mapPrototype);
		this.prototype = prototype;
	}

	@Override
	@SuppressWarnings(value="unchecked")
	protected TCol createCollection() {
		// Each new value collection comes from Cloner.copy of the prototype. The prototype itself
		// is never stored as a value.
		return Cloner.copy( prototype );
	}

}
