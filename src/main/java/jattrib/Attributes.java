package jattrib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes of an order, one per attribute class, with the order's group, rate and display
 * type.
 */
public class Attributes {

	private final Map<Class<?>, Attribute<?>> attributes = new LinkedHashMap<Class<?>, Attribute<?>>();
	private final Map<Class<?>, Integer> values = new LinkedHashMap<Class<?>, Integer>();
	private int groupId;
	private int displayTypeCode;
	/** Double.MAX_VALUE while no rate is known. */
	private double rate = Double.MAX_VALUE;

	/** The attributes of base (none when null) with the extra ones added. */
	public static Attributes merge(Attributes base, Attribute<?>[] extra) {
		Attributes merged = new Attributes();
		if (base != null) {
			merged.attributes.putAll(base.attributes);
			merged.values.putAll(base.values);
			merged.groupId = base.groupId;
			merged.displayTypeCode = base.displayTypeCode;
			merged.rate = base.rate;
		}
		for (Attribute<?> a : extra) {
			merged.put(a);
		}
		return merged;
	}

	public void put(Attribute<?> attribute) {
		attributes.put(attribute.getClass(), attribute);
	}

	public Attribute<?> get(Class<?> attributeClass) {
		return attributes.get(attributeClass);
	}

	public void removeAttribute(Attribute<?> attribute) {
		attributes.remove(attribute.getClass());
	}

	public Collection<Attribute<?>> values() {
		return new ArrayList<Attribute<?>>(attributes.values());
	}

	/** Sets the choice (an index) of a setting attribute. */
	public void setValue(Class<?> attributeClass, int value) {
		values.put(attributeClass, Integer.valueOf(value));
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getDisplayTypeCode() {
		return displayTypeCode;
	}

	public double getRate() {
		return rate;
	}
}
