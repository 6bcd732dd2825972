/*
 * Presents an ArString of names as a Collection of constants of one enum class. The constructor
 * keeps the given ArString, so every read and write goes straight to it. Constants go in as their
 * name(), and names come out through Enum.valueOf on m_enumClass. Objects that are not enums are
 * treated as absent by contains, remove and retainAll.
 */
package belvalio;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import jutils.ArString;

public class ArEnumCollection<E extends Enum<E>> implements Collection<E> {

	private final ArString m_source;
	private final Class<E> m_enumClass;

	public ArEnumCollection(ArString source, Class<E> enumClass) {
		m_source = source;
		m_enumClass = enumClass;
	}

	// SUPPORT METHODS

	@Override
	public int size() {
		return m_source.size();
	}

	@Override
	public boolean isEmpty() {
		return m_source.isEmpty();
	}

	@Override
	public boolean contains(Object obj) {
		// The match is by name only, so a constant of another enum class with the same name counts
		// as contained.
		return obj instanceof Enum<?> ? m_source.contains(((Enum<?>) obj).name()) : false;
	}

	@Override
	public Iterator<E> iterator() {
		return new Iterator<E>() {
			Iterator<String> m_iter = m_source.iterator();

			@Override
			public boolean hasNext() {
				return m_iter.hasNext();
			}

			@Override
			public E next() {
				String next = m_iter.next();
				// Enum.valueOf throws IllegalArgumentException if a stored name is not a constant
				// of m_enumClass. The same applies in both toArray methods.
				return Enum.valueOf(m_enumClass, next);
			}

			@Override
			public void remove() {
				// Elements can be removed through remove(Object) or clear, but not through the
				// iterator.
				throw new UnsupportedOperationException();
			}
		};
	}

	@Override
	public Object[] toArray() {
		Object[] retVal = new Object[m_source.size()];
		for (int i = 0; i < m_source.size(); i++) {
			retVal[i] = Enum.valueOf(m_enumClass, m_source.get(i));
		}
		return retVal;
	}

	@Override
	public <T> T[] toArray(T[] array) {
		// If the array holds at least size() elements it is filled in place and returned;
		// otherwise a new array of the same runtime type is allocated.
		if (array.length < m_source.size()) {
			array = Arrays.copyOf(array, m_source.size());
		}
		// When the given array is longer than size(), the slots past size() keep their earlier
		// contents.
		for (int i = 0; i < m_source.size(); i++) {
			array[i] = (T) Enum.valueOf(m_enumClass, m_source.get(i));
		}
		return array;
	}

	@Override
	public boolean add(E e) {
		return m_source.add(e.name());
	}

	@Override
	public boolean remove(Object o) {
		return o instanceof Enum<?> ? m_source.remove(((Enum<?>) o).name()) : false;
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		for (Object object : c) {
			if (!contains(object)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends E> c) {
		// The method returns true whatever add returns, even for an empty c.
		for (E e : c) {
			add(e);
		}
		return true;
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		for (Object object : c) {
			remove(object);
		}
		return true;
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		// Only names of enum constants are collected, so non-enum objects in c retain nothing. An
		// empty c empties the source.
		ArString retainSet = new ArString();
		for (Object object : c) {
			boolean isEnum = object instanceof Enum<?>;
			if (isEnum) {
				retainSet.add(((Enum<?>) object).name());
			}
		}
		return m_source.retainAll(retainSet);
	}

	@Override
	public void clear() {
		m_source.clear();
	}

}
