package jibtypes;

import java.util.HashMap;
import java.util.Map;

/**
 * The product types by product, exchange and type code; a type is made on its first lookup and
 * the same one is found after.
 */
public class TypeRegistry {

	private final Map<String, TypeInfo> types = new HashMap<String, TypeInfo>();

	public synchronized TypeInfo lookup(String product, String exchange, char typeCode) {
		String key = product + "\u0001" + exchange + "\u0001" + typeCode;
		TypeInfo info = types.get(key);
		if (info == null) {
			info = new TypeInfo(product, exchange, typeCode);
			types.put(key, info);
		}
		return info;
	}
}
