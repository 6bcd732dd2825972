package jutils;

/**
 * Maps a value to its counterpart by position in two arrays.
 */
public final class ValueMapper {

	private ValueMapper() {
	}

	/** The value at the key's position among the keys; the default when the key is not there. */
	public static <K, V> V map(K key, V defaultValue, K[] keys, V[] values) {
		for (int i = 0; i < keys.length && i < values.length; i++) {
			if (ChartUtils.areEqual(keys[i], key)) {
				return values[i];
			}
		}
		return defaultValue;
	}
}
