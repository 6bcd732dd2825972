package feature.company.fundamentals.logic;

import java.util.EnumMap;
import java.util.Map;

import feature.company.fundamentals.types.DataKey;

/** The fundamentals data of a company as it came, by key. */
public class DataSnapshot {

	private final Map<DataKey, Object> data = new EnumMap<DataKey, Object>(DataKey.class);

	public Map<DataKey, Object> getData() {
		return data;
	}
}
