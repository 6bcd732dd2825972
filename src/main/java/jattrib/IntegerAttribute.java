package jattrib;

/**
 * An attribute holding a whole number, such as a size; Integer.MAX_VALUE while it is not set.
 */
public abstract class IntegerAttribute extends Attribute<Integer> {

	public int getValue() {
		Integer value = get();
		return value == null ? Integer.MAX_VALUE : value.intValue();
	}
}
