/*
 * Stores one list of elements per VersionedKey in a TreeMap, while the KeyAdaptingMap view
 * presents String keys, converting each way through VersionedKey.parse and toString. getOrCreate
 * creates entries lazily and can seed a new entry from another key's list; subclasses supply the
 * empty lists through newValue. compact either folds versioned lists into their unversioned key or
 * copies unversioned lists into later entries of the same name before removing them.
 * hasNextVersion and hasRedundantVersion inspect neighbouring keys in tree order.
 */
package belvalio.chart.share;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import jutils.collection.KeyAdaptingMap;
import jutils.pattern.Copyable;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

import obtator.jutils.ListUtils;

public abstract class SharedBaseGraphMap<TValue extends List<TListElement> & Copyable<TValue>, TListElement>
extends KeyAdaptingMap<TreeMap<VersionedKey, TValue>, String, VersionedKey, TValue>
implements DontObfuscate, MapOfXmlables<String>
{
	private static final long serialVersionUID = 2736695145570473251L;

	@Override public Class<String> getKeyClass() {return String.class;}
	/**
	 * Called once for each missing key, and its result is stored directly as that key's value, so
	 * returning one shared instance would share contents across keys.
	 */
	protected abstract TValue newValue();
	public SharedBaseGraphMap()
	{
		super(new TreeMap<VersionedKey, TValue>());
	}

	public TValue getOrCreate(VersionedKey key) {return getOrCreate(key, (VersionedKey) null);}
	public TValue getVersioned(VersionedKey key, Long version)
	{
		// With a null version the key is looked up as given, keeping whatever version it already
		// carries.
		return getOrCreate(withVersion(key, version), (VersionedKey) null);
	}
	public TValue getOrCreate(VersionedKey key, VersionedKey valueIfCreated)
	{
		TValue s = getMap().get(key);
		if(s == null)
		{
			s = newValue();
			// The new list is stored before seeding so that addAllTo's getOrCreate of the target
			// finds this instance rather than creating another.
			getMap().put(key, s);

			// a newly created value starts with the contents stored under valueIfCreated
			if(valueIfCreated != null && !key.equals(valueIfCreated))
			{
				addAllTo(valueIfCreated, key);
			}
		}
		return s;
	}
	public void addAllTo(VersionedKey sourceKey, VersionedKey targetKey)
	{
		// Both keys go through getOrCreate, so a missing source is created as an empty entry and
		// contributes nothing; elements are added by reference, not copied.
		getOrCreate(targetKey).addAll(getOrCreate(sourceKey));
	}
	public void compact(boolean keepOnlyLastVersion)
	{
		// Marked entries are collected first and removed in a second pass, so the entry set is not
		// modified while it is iterated. With keepOnlyLastVersion false every versioned entry is
		// marked; with true every unversioned entry is marked.
		List<Entry<VersionedKey, TValue>> entriesMarkedForRemoval = new ArrayList<Entry<VersionedKey, TValue>>();
		Set<Entry<VersionedKey, TValue>> entries = getMap().entrySet();
		for(Iterator<Entry<VersionedKey, TValue>> it = entries.iterator(); it.hasNext();)
		{
			Entry<VersionedKey, TValue> entry = it.next();
			Long entryVersion = entry.getKey().getVersion();
			if(entryVersion != null || !keepOnlyLastVersion)
			{
				if(!keepOnlyLastVersion && entry.getKey().getVersion() != null)
				{
					entriesMarkedForRemoval.add(entry);
				}
			}
			else
			{
				entriesMarkedForRemoval.add(entry);
			}
		}
		for(Iterator<Entry<VersionedKey, TValue>> it = entriesMarkedForRemoval.iterator(); it.hasNext();)
		{
			Entry<VersionedKey, TValue> entry = it.next();
			if(!keepOnlyLastVersion)
			{
				// Example: entry net_3 is merged into net, which getOrCreate creates if absent,
				// and net_3 is then removed.
				VersionedKey newKey = new VersionedKey(entry.getKey(), (Long) null);
				addAllTo(entry.getKey(), newKey);
			}
			else
			{
				// hand a copy of the removed entry's elements to every following entry with the same name
				Iterator<Entry<VersionedKey, TValue>> after = getMap().tailMap(entry.getKey()).entrySet().iterator();
				// tailMap includes the removed entry's own key, so its first element is skipped.
				after.next();
				while(after.hasNext())
				{
					Entry<VersionedKey, TValue> next = after.next();
					// The scan stops at the first following key with a different name.
					if(!next.getKey().getName().equals(entry.getKey().getName()))
					{
						break;
					}
					if(entry.getValue() != null && !entry.getValue().isEmpty())
					{
						// Each later entry gets its own copy, so no two lists share the added
						// instance.
						next.getValue().addAll(entry.getValue().copy());
					}
				}
			}
			getMap().remove(entry.getKey());
		}
	}
	public boolean hasNextVersion(VersionedKey reference)
	{
		Iterator<Entry<VersionedKey, TValue>> it = getMap().tailMap(reference).entrySet().iterator();
		// tailMap starts at reference itself when present, so the first entry is skipped; if no
		// key lies at or after reference, next() throws NoSuchElementException.
		it.next();
		return it.hasNext() && it.next().getKey().getName().equals(reference.getName());
	}
	public boolean hasRedundantVersion()
	{
		boolean 			redundant		= false;
		String				previousName	= null;
		Iterator<Entry<VersionedKey, TValue>> entries = getMap().entrySet().iterator();
		// an entry is redundant when it follows an entry of the same name and holds elements
		while(!redundant && entries.hasNext())
		{
			Entry<VersionedKey, TValue> e = entries.next();
			// Example: two consecutive keys named net, the second holding elements, make this true
			// and end the loop.
			redundant = previousName != null
					&& e.getKey().getName().equals(previousName)
					&& !e.getValue().isEmpty();
			previousName = e.getKey().getName();
		}
		return redundant;
	}
	public void removeEmptyLists()
	{
		// Every value is first passed to ListUtils.clear; the second pass then removes, through
		// the values view, each entry whose value is null or empty.
		for(Iterator<TValue> it = this.values().iterator(); it.hasNext();)
		{
			ListUtils.clear(it.next());
		}
		for(Iterator<TValue> it = this.values().iterator(); it.hasNext();)
		{
			List<TListElement> list = it.next();
			if(list == null)
			{
				it.remove();
			}
			else if(list.isEmpty())
			{
				it.remove();
			}
		}
	}
	public static VersionedKey withVersion(VersionedKey key, Long version)
	{
		if(version != null)
		{
			return new VersionedKey(key, version);
		}
		else
		{
			return key;
		}
	}

	/**
	 * Round trip: the String key net_4 becomes name net with version 4, and fromAdaptedKey turns
	 * it back into net_4.
	 */
	@Override protected VersionedKey toAdaptedKey(String snapshot) {return VersionedKey.parse(snapshot);}
	@Override protected String fromAdaptedKey(VersionedKey key) {return key.toString();}
	/**
	 * Any object becomes a String key through String.valueOf; null stays null.
	 */
	@Override protected String toKey(Object snapshot) {return snapshot == null ? null : String.valueOf(snapshot);}
	/**
	 * A VersionedKey is used as is, skipping the String conversion; other keys go to the
	 * superclass.
	 */
	@Override protected VersionedKey adaptKey(Object key) {return (key instanceof VersionedKey) ? (VersionedKey) key : super.adaptKey(key);}

}
